/*
 * Sets up analytics, background services, tracking and the ad SDKs when the process starts, all in
 * onCreate, and tells Umeng the process is ending in onTerminate. The lifecycle calls go to one
 * AppLifecycleManager instance, and the ad networks are started only after those calls.
 */
package com.free.chat.messenge.messenger;

import android.support.multidex.MultiDexApplication;

import com.free.chat.messenge.messenger.ad.config.AdSdkInit;
import com.free.chat.messenge.messenger.ad.config.Logger;
import com.free.chat.messenge.messenger.core.lifecycle.AppLifecycleManager;
import com.google.android.gms.ads.MobileAds;
import com.umeng.analytics.MobclickAgent;

public class Application extends MultiDexApplication {

    public static int appCount = 0;

    @Override
    public void onCreate() {

        super.onCreate();

        // The finally block only logs the class name and catches nothing, so an exception from any
        // initializer still leaves onCreate and every call after it is skipped.
        try {
            Logger.d("AdViewPool One", "startTime: " + System.currentTimeMillis());


            AppLifecycleManager.getInstance().initUmeng(getApplicationContext());
            AppLifecycleManager.getInstance().startServices(getApplicationContext());
            AppLifecycleManager.getInstance().init(Application.this);
            AppLifecycleManager.getInstance().getTracker();

            AdSdkInit.initFacebook(this);
            AdSdkInit.initMoPub();
            AdSdkInit.startIfMainProcess(getApplicationContext());

            MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
            MobileAds.setAppMuted(true);
            MobileAds.setAppVolume(0.5f);

        } finally {

            Logger.d("TAG", this.getClass().getSimpleName());
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        MobclickAgent.onKillProcess(getApplicationContext());
    }


}
