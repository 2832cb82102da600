/*
 * One eager singleton keeps the application context that UsageRepository and AdStore read, so init
 * or initUmeng must run before either is used. init registers ActivityTracker with the
 * Application. The tracker then drives the foreground flag from activity start and stop callbacks
 * and keeps the list of live ad screens that finishAdActivities closes. startServices starts
 * AppService and MyStatisticService, and trackScreen sends a named "screen" event to analytics.
 */
package com.free.chat.messenge.messenger.core.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.free.chat.messenge.messenger.ad.act.BaseActivity;
import com.free.chat.messenge.messenger.ad.lock.AppService;
import com.free.chat.messenge.messenger.receivers.ui.MyStatisticService;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the app context, starts the app's services and tracks its activities: ads may pop up
 * only while none of the app's screens is in the foreground.
 */
public class AppLifecycleManager {

    private static final AppLifecycleManager INSTANCE = new AppLifecycleManager();

    private Context appContext;
    private boolean appInForeground;
    /**
     * Filled in onActivityCreated and emptied in onActivityDestroyed, so it holds only ad screens
     * that have not been destroyed yet.
     */
    private final List<Activity> adActivities = new ArrayList<>();
    private final ActivityTracker tracker = new ActivityTracker();

    public static AppLifecycleManager getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return appContext;
    }

    /**
     * Also stores the context, so analytics setup alone is enough for getAppContext to return
     * non-null; automatic activity duration tracking is switched off.
     */
    public void initUmeng(Context context) {
        appContext = context.getApplicationContext();
        MobclickAgent.openActivityDurationTrack(false);
    }

    public void startServices(Context context) {
        context.startService(new Intent(context, AppService.class));
        context.startService(new Intent(context, MyStatisticService.class));
    }

    public void init(Application application) {
        appContext = application.getApplicationContext();
        application.registerActivityLifecycleCallbacks(tracker);
    }

    public ActivityTracker getTracker() {
        return tracker;
    }

    public void trackScreen(String name) {
        MobclickAgent.onEvent(appContext, "screen", name);
    }

    public boolean isAppInForeground() {
        return appInForeground;
    }

    /**
     * Lets callers override the flag; the tracker's next start or stop callback sets it again.
     */
    public void setAppInForeground(boolean appInForeground) {
        this.appInForeground = appInForeground;
    }

    public void finishAdActivities() {
        // Iterates over a copy so that removals made by onActivityDestroyed cannot change the list
        // while it is being walked.
        for (Activity activity : new ArrayList<>(adActivities)) {
            activity.finish();
        }
    }

    /** Counts the app's started screens and keeps the open ad screens. */
    public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        /**
         * Number of activities between start and stop. It can exceed one during a screen switch,
         * because the next activity starts before the previous one stops.
         */
        private int startedCount;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // The ad screens are the BaseActivity subclasses of its own package.
            if (activity instanceof BaseActivity
                    && activity.getClass().getPackage().getName().equals(BaseActivity.class.getPackage().getName())) {
                adActivities.add(activity);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedCount++;
            appInForeground = true;
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedCount--;
            // Clamped at zero so that a stop without a matching start, such as one for an activity
            // started before registration, cannot push the count negative.
            if (startedCount <= 0) {
                startedCount = 0;
                appInForeground = false;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            adActivities.remove(activity);
        }
    }
}
