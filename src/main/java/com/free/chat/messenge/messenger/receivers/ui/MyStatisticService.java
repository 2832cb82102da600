/*
 * Polls every CHECK_INTERVAL milliseconds on a Handler created in onCreate. Each checkLaunches
 * call asks UsageStatsManager for the events since the previous check, keeps only moves to the
 * foreground, and records one launch in UsageRepository whenever a watched package follows a
 * different package. The watched set is the saved "watching_package" preference when one exists,
 * and the static default otherwise. onStartCommand restarts the loop and onDestroy stops it;
 * recordAppUsage covers launches made from within the app.
 */
package com.free.chat.messenge.messenger.receivers.ui;

import android.app.AppOpsManager;
import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Process;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.free.chat.messenge.messenger.bean.ui.AppUsage;
import com.free.chat.messenge.messenger.data.db.UsageRepository;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Started service that records each launch of a watched app into UsageRepository, read from the
 * usage stats every few seconds while usage access is granted.
 */
public class MyStatisticService extends Service {

    /**
     * Watched until the user saves a "watching_package" set.
     */
    public static Set<String> watchedPackages = new HashSet<>(Arrays.asList(
            "com.facebook.orca",
            "com.facebook.mlite",
            "com.whatsapp",
            "org.telegram.messenger",
            "com.viber.voip",
            "jp.naver.line.android",
            "com.tencent.mm",
            "com.skype.raider",
            "com.kakao.talk",
            "com.google.android.apps.messaging"));

    /**
     * Milliseconds between polls, about three seconds.
     */
    private static final long CHECK_INTERVAL = 3000;

    private Handler handler;
    /**
     * Start of the next event query; it is set at creation, so events from before the service was
     * created are never read.
     */
    private long lastCheckTime;
    /**
     * A launch is a move to the foreground of another package than the one in front before.
     */
    private String lastForegroundPackage;

    private final Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            checkLaunches();
            handler.postDelayed(this, CHECK_INTERVAL);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler();
        lastCheckTime = System.currentTimeMillis();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Removing first stops repeated start commands from stacking extra polling loops; each
        // start runs one check at once.
        handler.removeCallbacks(checkRunnable);
        handler.post(checkRunnable);
        // START_STICKY asks the system to recreate the service after it is killed, which posts the
        // check again through onStartCommand.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(checkRunnable);
        super.onDestroy();
    }

    private void checkLaunches() {
        if (!hasUsageStatsPermission(this)) {
            return;
        }
        final long now = System.currentTimeMillis();
        final UsageStatsManager usageStatsManager = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
        final UsageEvents events = usageStatsManager.queryEvents(lastCheckTime, now);
        // Advanced right after the query, so each window begins where the previous one ended.
        lastCheckTime = now;
        final Set<String> saved = PreferenceManager.getDefaultSharedPreferences(this)
                .getStringSet("watching_package", null);
        // A saved set, even an empty one, fully replaces the defaults.
        final Set<String> watched = saved == null ? watchedPackages : saved;
        // One Event object is reused; getNextEvent fills it for each step.
        final UsageEvents.Event event = new UsageEvents.Event();
        while (events.hasNextEvent()) {
            events.getNextEvent(event);
            if (event.getEventType() != UsageEvents.Event.MOVE_TO_FOREGROUND) {
                continue;
            }
            final String packageName = event.getPackageName();
            // Example: with only A watched, the moves A, A, other, A, B record two launches of A,
            // because the second A follows A and B is not watched.
            if (!packageName.equals(lastForegroundPackage) && watched.contains(packageName)) {
                UsageRepository.getInstance().recordLaunch(packageName, event.getTimeStamp());
            }
            // Updated for every foreground move, watched or not, so switching to any other package
            // makes the next return to a watched one count again.
            lastForegroundPackage = packageName;
        }
    }

    /**
     * Whether some activity offers the usage access settings screen.
     */
    public static boolean hasUsageAccessSettings(Context context) {
        final Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    /**
     * Usage stats exist from Lollipop; before it this is always false.
     */
    public static boolean hasUsageStatsPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        // checkOpNoThrow reports the mode without throwing; only MODE_ALLOWED counts, so a default
        // or ignored mode means no access.
        final AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * Counts a launch made from this app, now.
     */
    public static void recordAppUsage(Context context, AppUsage usage) {
        // The count and time come from the repository, not from usage: the package's row gains one
        // launch and takes the current time.
        UsageRepository.getInstance().recordLaunch(usage.getPackageName(), System.currentTimeMillis());
    }
}
