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
import android.text.format.DateUtils;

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
        AdConfig.getLastUnlockShowTime();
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
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                int callState = telephonyManager.getCallState();
                switch (callState) {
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
                String windowConfig;
                final TimeWindowConfig config;

                isUserEnable = AdConfig.getUserLockState();
                windowConfig = AdConfig.getRemoteLockState();
                config = new TimeWindowConfig(windowConfig);

                if (config.mode == 0) {
                    return;
                }

                if (config.mode == 1) {
                    // Show only within the configured hour window
                    if (AdAppUtils.isNetworkAvailable()
                            && config.startHour != config.endHour) {

                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                int currentHour = TimeTracker.getInstance(context)
                                        .getTimeSlot();

                                if (config.endHour >= config.startHour) {
                                    if (currentHour >= config.startHour && currentHour <= config.endHour) {
                                        LockScreen.start(context, action);
                                    }
                                } else {
                                    if ((currentHour >= config.startHour && currentHour <= 24) || (currentHour >= 0 && currentHour <= config.endHour)) {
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
                    String windowConfig;
                    final TimeWindowConfig config;

                    isUserEnable = AdConfig.getUserLockState();
                    windowConfig = AdConfig.getRemoteLockState();
                    config = new TimeWindowConfig(windowConfig);

                    keyguardActive = AdConfig.getLockActState();
                    if (keyguardActive) {
                        return;
                    }

                    homePackages = loadHomePackages();
                    // Only when the launcher is in the foreground
                    if (isHomeForeground()) {
                        if (config.mode == 0) {
                            return;
                        }

                        if (config.mode == 1) {
                            // Show only within the configured hour window
                            if (AdAppUtils.isNetworkAvailable()
                                    && config.startHour != config.endHour) {

                                new Handler().postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        int currentHour = TimeTracker.getInstance(context)
                                                .getTimeSlot();

                                        if (config.startHour <= config.endHour) {
                                            if (currentHour >= config.startHour && currentHour <= config.endHour) {
                                                LockScreen.start(context, action);
                                            }
                                        } else {
                                            if ((currentHour >= config.startHour && currentHour <= 24) || (currentHour >= 0 && currentHour <= config.endHour)) {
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
                    int coverState = intent.getIntExtra("com.lge.intent.extra.ACCESSORY_COVER_STATE", 0);
                    monitor.coverOpen = coverState == 0;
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
                            String windowConfig;
                            final TimeWindowConfig config;

                            isUserEnable = AdConfig.getLocalUnlockState();
                            windowConfig = AdConfig.getRemoteUnlockState();
                            config = new TimeWindowConfig(windowConfig);

                            if (config.mode == 0) {
                                return;
                            }

                            if (config.mode == 1) {
                                // Show only within the configured hour window
                                if (AdAppUtils.isNetworkAvailable()
                                        && config.startHour != config.endHour) {
                                    new Handler().postDelayed(new Runnable() {

                                        @Override
                                        public void run() {
                                            int currentHour = TimeTracker.getInstance(context)
                                                    .getTimeSlot();

                                            if (config.startHour <= config.endHour) {
                                                if (currentHour >= config.startHour && currentHour <= config.endHour) {
                                                    launchUnlock(context);
                                                }
                                            } else {
                                                if ((currentHour >= config.startHour && currentHour <= 24) || (currentHour >= 0 && currentHour <= config.endHour)) {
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

    private LockMonitor(AppService appService) {
        service = appService;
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

    public static LockMonitor getInstance(AppService appService) {
        if (instance == null) {
            instance = new LockMonitor(appService);
        }
        return instance;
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
        PackageManager packageManager = service.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        ResolveInfo resolveInfo;
        for (Iterator iterator = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).iterator();
             iterator.hasNext();
             list.add(resolveInfo.activityInfo.packageName)) {
            resolveInfo = (ResolveInfo) iterator.next();
        }

        return list;
    }

    public boolean isHomeForeground() {
        boolean homeForeground = false;
        if (service != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                // Other apps' processes are hidden from getRunningAppProcesses here, so the
                // foreground app is the last one that usage access saw come to the front today.
                UsageStatsManager usageStatsManager = (UsageStatsManager) service.getSystemService(Context.USAGE_STATS_SERVICE);
                long now = System.currentTimeMillis();
                UsageEvents events = usageStatsManager.queryEvents(now - DateUtils.DAY_IN_MILLIS, now);
                UsageEvents.Event event = new UsageEvents.Event();
                String foregroundPackage = null;
                while (events.hasNextEvent()) {
                    events.getNextEvent(event);
                    if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                        foregroundPackage = event.getPackageName();
                    }
                }
                homeForeground = homePackages.contains(foregroundPackage);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                ActivityManager.RunningAppProcessInfo runningAppProcessInfo = null;
                ActivityManager activityManager = (ActivityManager) service.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningAppProcessInfo> list = activityManager.getRunningAppProcesses();
                if (list != null) {
                    if (list.size() == 0)
                        return false;
                    runningAppProcessInfo = list.get(0);
                }
                if (runningAppProcessInfo != null) {
                    homeForeground = false;
                    if (homePackages.contains(runningAppProcessInfo.processName)) {
                        homeForeground = true;
                    }
                }
            } else {
                ActivityManager activityManager = (ActivityManager) service.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(1);
                if (list != null) {
                    if (list.size() == 0)
                        return false;
                    ActivityManager.RunningTaskInfo runningTaskInfo = list.get(0);
                    if (homePackages.contains(runningTaskInfo.topActivity.getPackageName())) {
                        homeForeground = true;
                    } else {
                        homeForeground = false;
                    }
                }
            }
        }
        return homeForeground;
    }
}
