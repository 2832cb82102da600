/*
 * Runnable that tries to load one ad on its own thread. It skips the load when an unused copy is
 * in the Displayed or Loaded pool, when the ad's source is 0, or when LoadedPool reports the ad in
 * flight. Otherwise it asks AdFactory for a loader and reports a stats event when there is none or
 * when its ad id is not valid. In the remaining case it hands the loader to LoadedPool with a
 * callback that calls only the ad's ReadyListener on success.
 */
package com.free.chat.messenge.messenger.ad.source.core.pool.task;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.free.chat.messenge.messenger.ad.config.AdPositionNames;
import com.free.chat.messenge.messenger.ad.config.AdStatsReporter;
import com.free.chat.messenge.messenger.ad.config.Logger;
import com.free.chat.messenge.messenger.ad.source.AdFactory;
import com.free.chat.messenge.messenger.ad.source.core.listener.ReadyListener;
import com.free.chat.messenge.messenger.ad.source.core.pool.cache.AdViewPool;
import com.free.chat.messenge.messenger.ad.source.supers.AbstractAd;
import com.free.chat.messenge.messenger.ad.source.supers.AdLoadListener;
import com.free.chat.messenge.messenger.ad.source.supers.AdLoader;
import com.free.chat.messenge.messenger.core.lifecycle.AppLifecycleManager;

import java.util.HashMap;

/**
 * 加载单个具体广告
 */
public class PrefetchTask implements Runnable {

    final AbstractAd ad; // 待加载的目标广告实例

    public PrefetchTask(AbstractAd ad) {
        this.ad = ad;
    }

    @Override
    public void run() {
        loadAd(ad);
    }

    /**
     * Only success does anything here. Failures are already reported through AdEventDispatcher by
     * LoadedPool's callback before this one is called.
     */
    private void loadAd(AbstractAd ad) {
        prepareAd(ad, new AdLoadListener() {

            @Override
            public void onLoadStart(AdLoader adLoader) {

            }

            @Override
            public void onLoadSuccess(AdLoader loader, AbstractAd loadedAd) {
                // 加载成功后通知就绪监听器
                ReadyListener listener = loadedAd.getListener(ReadyListener.class);
                if (null != listener) {
                    listener.onAd(loadedAd);
                }
            }

            @Override
            public void onLoadFailure(AdLoader loader, AbstractAd failedAd, String error) {

            }
        });
    }

    private void prepareAd(AbstractAd ad, AdLoadListener callback) {
        // The checks run in order: Displayed, Loaded, source, in flight. The first that holds
        // stops the load, with at most a logged warning.
        if (AdViewPool.Displayed.hasUnused(ad)) {
            // 说明：该广告已经展示在页面中，不需要加入池的
            Logger.warn("AdViewPool prepare", ">>> displayed position: " + AdPositionNames.getPositionName(ad.getPlacement()) +
                    ", displayed have unused one");
        } else if (AdViewPool.Loaded.hasUnused(ad)) {
            // 说明：该广告已经是加载好的，并且还未启用
            Logger.warn("AdViewPool prepare", ">>> Loaded position: " + AdPositionNames.getPositionName(ad.getPlacement()) +
                    ", Loaded have unused one");
        }else if (ad.getAdSource() != 0) {
            // isLoading is a contains check on LoadedPool's list, so whether two ads count as the
            // same one depends on AbstractAd's equals.
            if (LoadedPool.getInstance().isLoading(ad)) {
                // 说明：该广告正在加载中，避免重复请求
                Logger.warn("AdViewPool prepare", ">>> Loaded position: " + AdPositionNames.getPositionName(ad.getPlacement()) +
                        ", Loaded have same one");
            } else {
                // 本地没有找到对应的广告加载器时上报
                AdLoader adLoader = AdFactory.createLoader(ad);
                if (adLoader == null){
                    // The report joins the app's versionName and the source name with an
                    // underscore. If the package lookup throws, that error is reported and the
                    // event is still sent with an empty map.
                    Context context = AppLifecycleManager.getInstance().getAppContext();
                    HashMap<String, String> values = new HashMap<>();
                    PackageManager manager = context.getPackageManager();
                    try {
                        PackageInfo packageInfo = manager.getPackageInfo(context.getPackageName(), 0);
                        values.put("name_source", packageInfo.versionName + "_" + AdPositionNames.getSourceName(ad.getAdSource()));
                    } catch (Exception e) {
                        AdStatsReporter.reportError(e);
                    }
                    AdStatsReporter.reportEvent("NoSuchRequestError", values);
                } else if (!adLoader.hasValidAdId()) {
                    //如果广告位id没有配置，上报日志
                    HashMap<String, String> values = new HashMap<>();
                    // The event carries the placement number and the ad's toString, joined by an
                    // underscore. No load is started.
                    values.put("ad_msg", ad.getPlacement() + "_" + ad.toString());
                    AdStatsReporter.reportEvent("adid_invailable_count", values);
                } else {
                    // The listener must be set before load, because LoadedPool's callback forwards
                    // to it without checking for null.
                    adLoader.setListener(callback);
                    LoadedPool.getInstance().load(adLoader);
                }
            }
        }
    }

}
