package com.free.chat.messenge.messenger.ad.lock;

import android.app.ActivityManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Handler;
import android.telephony.TelephonyManager;

import com.free.chat.messenge.messenger.ad.act.UnLockActivity;
import com.free.chat.messenge.messenger.ad.appwatch.ForegroundAppMonitor;
import com.free.chat.messenge.messenger.ad.config.AdAppUtils;
import com.free.chat.messenge.messenger.ad.config.AdConfig;
import com.free.chat.messenge.messenger.ad.infos.TimeWindowConfig;
import com.free.chat.messenge.messenger.ad.util.TimeTracker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LockMonitor {
    private boolean coverOpen = true;
    private boolean dismissed = false;
    private boolean screenOn = true;

    private List<String> homePackages;
    private boolean keyguardActive;
    private AppService service;
    private static LockMonitor instance = null;

    private void launchUnlock(Context context) {
        AdConfig.getUlkShowTime();
        UnLockActivity.start(context);
    }

    class ScreenEventReceiver extends BroadcastReceiver {

        final LockMonitor monitor;

        ScreenEventReceiver(LockMonitor monitor) {
            this.monitor = monitor;
        }

        @Override
        public void onReceive(final Context context, Intent intent) {
            final String action = intent.getAction();

            if (intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
                LockScreen.setEnabled(false);
            } else if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(action)) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                int cs = tm.getCallState();
                switch (cs) {
                    case TelephonyManager.CALL_STATE_IDLE:
                        LockScreen.setEnabled(true);
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        LockScreen.setEnabled(false);
                        break;
                    case TelephonyManager.CALL_STATE_RINGING:
                        LockScreen.setEnabled(false);
                        break;
                }
            } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
                monitor.screenOn = true;
                keyguardActive = AdConfig.getLockActState();
                if (keyguardActive) {
                    return;
                }
                boolean isUserEnable;
                String configStartTime;
                final TimeWindowConfig configs;

                isUserEnable = AdConfig.getUserLockState();
                configStartTime = AdConfig.getRemoteLockState();
                configs = new TimeWindowConfig(configStartTime);

                if (configs.startHour == 0) {
                    return;
                }

                if (configs.startHour == 1) {
                    // Show only within the configured hour window
                    if (AdAppUtils.isNetworkAvailable()
                            && configs.startMinute != configs.endHour) {

                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                int timeoft = TimeTracker.getInstance(context)
                                        .getTimeSlot();

                                if (configs.endHour >= configs.startMinute) {
                                    if (timeoft >= configs.startMinute && timeoft <= configs.endHour) {
                                        LockScreen.start(context, action);
                                    }
                                } else {
                                    if ((timeoft >= configs.startMinute && timeoft <= 24) || (timeoft >= 0 && timeoft <= configs.endHour)) {
                                        LockScreen.start(context, action);
                                    }
                                }
                            }
                        }, 2010);

                    }
                } else {// Otherwise follow the user's setting
                    if (!isUserEnable) {
                        return;
                    }
                    new android.os.Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                LockScreen.start(context, action);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 2010);
                }
            } else {
                // charger start
                if (Intent.ACTION_POWER_CONNECTED.equals(action)) {

                    boolean isUserEnable;
                    String configStartTime;
                    final TimeWindowConfig configs;

                    isUserEnable = AdConfig.getUserLockState();
                    configStartTime = AdConfig.getRemoteLockState();
                    configs = new TimeWindowConfig(configStartTime);

                    keyguardActive = AdConfig.getLockActState();
                    if (keyguardActive) {
                        return;
                    }

                    homePackages = loadHomePackages();
                    // Only when the launcher is in the foreground
                    if (isHomeForeground()) {
                        if (configs.startHour == 0) {
                            return;
                        }

                        if (configs.startHour == 1) {
                            // Show only within the configured hour window
                            if (AdAppUtils.isNetworkAvailable()
                                    && configs.startMinute != configs.endHour) {

                                new Handler().postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        int timeoft = TimeTracker.getInstance(context)
                                                .getTimeSlot();

                                        if (configs.startMinute <= configs.endHour) {
                                            if (timeoft >= configs.startMinute && timeoft <= configs.endHour) {
                                                LockScreen.start(context, action);
                                            }
                                        } else {
                                            if ((timeoft >= configs.startMinute && timeoft <= 24) || (timeoft >= 0 && timeoft <= configs.endHour)) {
                                                LockScreen.start(context, action);
                                            }
                                        }
                                    }
                                }, 2010);

                            }
                        } else {// Otherwise follow the user's setting
                            if (!isUserEnable) {
                                return;
                            }
                            new android.os.Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        LockScreen.start(context, action);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, 2010);
                        }
                    }
                } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    monitor.screenOn = false;
                } else if (action.equals("com.samsung.cover.OPEN")) {
                    monitor.coverOpen = intent.getBooleanExtra("coverOpen", false);
                    if (!monitor.coverOpen) {
                        monitor.service.sendBroadcast(new Intent("com.free.messenge.messenger.chat.action_finish_quick_charging"));
                    }
                } else if (action.equals("com.samsung.ssrm.COVER_OPEN")) {
                    monitor.coverOpen = intent.getBooleanExtra("coverOpen", false);
                    if (!monitor.coverOpen) {
                        monitor.service.sendBroadcast(new Intent("com.free.messenge.messenger.chat.action_finish_quick_charging"));
                    }
                } else if (action.equals("com.huawei.android.cover.STATE")) {
                    monitor.coverOpen = intent.getBooleanExtra("coverOpen", false);
                    if (!monitor.coverOpen) {
                        monitor.service.sendBroadcast(new Intent("com.free.messenge.messenger.chat.action_finish_quick_charging"));
                    }
                } else if (action.equals("com.lge.android.intent.action.ACCESSORY_COVER_EVENT")) {
                    int i = intent.getIntExtra("com.lge.intent.extra.ACCESSORY_COVER_STATE", 0);
                    monitor.coverOpen = i == 0;
                    if (!monitor.coverOpen) {
                        monitor.service.sendBroadcast(new Intent("com.free.messenge.messenger.chat.action_finish_quick_charging"));
                    }
                } else if (action.equals(Intent.ACTION_USER_PRESENT) || action.equals("com.free.messenge.messenger.chat" + ".PRIVATE_ACTION_USER_PRESENT")) {
                    // 记录解锁时间戳
                    ForegroundAppMonitor.setUserPresentTime(context);

                    //解锁控制
                    long showTime = AdConfig.getLastUnlockShowTime();
                    if (System.currentTimeMillis() - showTime >= AdConfig.getUnlockIntervalTime() * 1000) {
                        long unlockTime = AdConfig.getUnlockTime();
                        //没到10秒骚扰中断
                        if (System.currentTimeMillis() - unlockTime >= 10 * 1000) {
                            boolean isUserEnable;
                            String configStartTime;
                            final TimeWindowConfig configs;

                            isUserEnable = AdConfig.getLocalUnlockState();
                            configStartTime = AdConfig.getRemoteUnlockState();
                            configs = new TimeWindowConfig(configStartTime);

                            if (configs.startHour == 0) {
                                return;
                            }

                            if (configs.startHour == 1) {
                                // Show only within the configured hour window
                                if (AdAppUtils.isNetworkAvailable()
                                        && configs.startMinute != configs.endHour) {
                                    new Handler().postDelayed(new Runnable() {

                                        @Override
                                        public void run() {
                                            int timeoft = TimeTracker.getInstance(context)
                                                    .getTimeSlot();

                                            if (configs.startMinute <= configs.endHour) {
                                                if (timeoft >= configs.startMinute && timeoft <= configs.endHour) {
                                                    launchUnlock(context);
                                                }
                                            } else {
                                                if ((timeoft >= configs.startMinute && timeoft <= 24) || (timeoft >= 0 && timeoft <= configs.endHour)) {
                                                    launchUnlock(context);
                                                }
                                            }
                                        }
                                    }, 3000);

                                }
                            } else {// Otherwise follow the user's setting
                                if (!isUserEnable) {
                                    return;
                                }
                                new android.os.Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            launchUnlock(context);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, 3000);
                            }
                        }
                    }
                }
            }
        }
    }

    private final BroadcastReceiver screenReceiver = new ScreenEventReceiver(this);

    private LockMonitor(AppService appservice) {
        service = appservice;
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction(Intent.ACTION_SCREEN_ON);
        intentfilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentfilter.addAction(Intent.ACTION_USER_PRESENT);
        intentfilter.addAction("com.free.messenge.messenger.chat" + ".PRIVATE_ACTION_USER_PRESENT");
        intentfilter.addAction(Intent.ACTION_POWER_CONNECTED);
        intentfilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        intentfilter.addAction(Intent.ACTION_BOOT_COMPLETED);
        intentfilter.addAction("com.samsung.cover.OPEN");
        intentfilter.addAction("com.samsung.ssrm.COVER_OPEN");
        intentfilter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
        intentfilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        intentfilter.addAction("com.huawei.android.cover.STATE");
        intentfilter.addAction("com.lge.android.intent.action.ACCESSORY_COVER_EVENT");
        intentfilter.addAction("com.free.messenge.messenger.chat" + ".PRIVATE_ACTION_USER_PRESENT");
        intentfilter.addAction("com.free.messenge.messenger.chat" + ".PRIVATE_ACTION_START_SPLASH");
        intentfilter.setPriority(0x7fffffff);
        service.registerReceiver(screenReceiver, intentfilter);
        homePackages = loadHomePackages();
    }

    public static LockMonitor getInstance(AppService appservice) {
        LockMonitor lockmonitor;
        if (instance != null) {
            lockmonitor = instance;
        } else {
            instance = new LockMonitor(appservice);
            lockmonitor = instance;
        }
        return lockmonitor;
    }

    public void destroy() {
        instance = null;
        try {
            service.unregisterReceiver(screenReceiver);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    private List<String> loadHomePackages() {
        List<String> list = new ArrayList<String>();
        PackageManager packagemanager = service.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        ResolveInfo resolveinfo;
        for (Iterator iterator = packagemanager.queryIntentActivities(intent, 0x10000).iterator();
             iterator.hasNext();
             list.add(resolveinfo.activityInfo.packageName)) {
            resolveinfo = (ResolveInfo) iterator.next();
        }

        return list;
    }

    public boolean isHomeForeground() {
        boolean flag = false;
        if (service != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                // Other apps' processes are hidden from getRunningAppProcesses here, so the
                // foreground app is the last one that usage access saw come to the front today.
                UsageStatsManager usageStatsManager = (UsageStatsManager) service.getSystemService(Context.USAGE_STATS_SERVICE);
                long now = System.currentTimeMillis();
                UsageEvents events = usageStatsManager.queryEvents(now - 24 * 60 * 60 * 1000L, now);
                UsageEvents.Event event = new UsageEvents.Event();
                String foregroundPackage = null;
                while (events.hasNextEvent()) {
                    events.getNextEvent(event);
                    if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                        foregroundPackage = event.getPackageName();
                    }
                }
                flag = homePackages.contains(foregroundPackage);
            } else if (Build.VERSION.SDK_INT >= 20) {
                ActivityManager.RunningAppProcessInfo runningAppProcessInfo = null;
                ActivityManager activityManager = (ActivityManager) service.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningAppProcessInfo> list = activityManager.getRunningAppProcesses();
                if (list != null) {
                    if (list.size() == 0)
                        return false;
                    runningAppProcessInfo = list.get(0);
                }
                if (runningAppProcessInfo != null) {
                    flag = false;
                    if (homePackages.contains(runningAppProcessInfo.processName)) {
                        flag = true;
                    }
                }
            } else {
                ActivityManager activitymanager = (ActivityManager) service.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningTaskInfo> list = activitymanager.getRunningTasks(1);
                if (list != null) {
                    if (list.size() == 0)
                        return false;
                    ActivityManager.RunningTaskInfo runningTaskInfo = list.get(0);
                    if (homePackages.contains(runningTaskInfo.topActivity.getPackageName())) {
                        flag = true;
                    } else {
                        flag = false;
                    }
                }
            }
        }
        return flag;
    }
}
