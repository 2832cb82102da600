/*
 * Starts ad-related work at app launch. startIfMainProcess compares the process name with the
 * package name, ignoring case, and only when they match does it preload the ad pool with -1 and
 * start ad tracking. initFacebook and initMoPub are separate entry points that set up the two ad
 * SDKs; this class does not call them itself and does not fix their order relative to the preload.
 */
package com.free.chat.messenge.messenger.ad.config;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.free.chat.messenge.messenger.Application;
import com.free.chat.messenge.messenger.ad.infos.LocationInfos;
import com.free.chat.messenge.messenger.ad.source.core.AdPoolObserver;
import com.free.chat.messenge.messenger.ad.util.InfoReporter;
import com.free.chat.messenge.messenger.ad.util.LocationLoader;
import com.mopub.common.MoPub;

public class AdSdkInit {
    /**
     * if the current is mainProcess, begin pre-load
     */
    public static void startIfMainProcess(Context context) {
        String processName = AdAppUtils.getProcessName(context);
        String packageName = AdAppUtils.getPackageName();
        // A process name that cannot be resolved fails the null check, and then nothing is
        // preloaded. App processes whose names differ from the package skip all of this work.
        if (processName != null && processName.equalsIgnoreCase(packageName)) {
            AdPoolObserver.getInstance().preload(-1);
            startAdTracking(context);
        }
    }

    /**
     * init facebook sdk;
     */
    public static void initFacebook(Application application) {
        FacebookSdk.sdkInitialize(application.getApplicationContext(), "YOUR_FACEBOOK_APP_ID");
        AppEventsLogger.activateApp(application);
    }

    /**
     * configure MoPub location reporting;
     */
    public static void initMoPub() {
        // TRUNCATED awareness with precision 4 makes MoPub send location with latitude and
        // longitude cut to four decimal places.
        MoPub.setLocationAwareness(MoPub.LocationAwareness.TRUNCATED);
        MoPub.setLocationPrecision(4);
    }

    private static void startAdTracking(Context context) {
        LocationInfos locationInfos = new LocationInfos();
        String tag = context.getApplicationContext().getClass().getSimpleName();
        // An empty country on a new LocationInfos means no location is known yet, so a fetch is
        // started first. The info request runs in both branches.
        if (TextUtils.isEmpty(locationInfos.getCountry())) {
            LocationLoader.getInstance().fetchLocation();
            InfoReporter reporter = InfoReporter.getInstance(context, tag);
            reporter.requestInfo();
        } else {
            InfoReporter reporter = InfoReporter.getInstance(context, tag);
            reporter.requestInfo();
        }
    }
}
