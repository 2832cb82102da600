/*
 * Singleton that starts ad loaders and tracks which ads are in flight and which are cooling down.
 * load skips an ad whose cooldown deadline has not passed. Otherwise it marks the ad as loading
 * and starts the loader with the shared callback. The callback reports success or failure through
 * AdEventDispatcher, records the ad's next allowed load time, and then forwards to the loader's
 * own listener. load and recordCoolDown lock the same instance.
 */
package com.free.chat.messenge.messenger.ad.source.core.pool.task;

import com.free.chat.messenge.messenger.ad.config.AdPositionNames;
import com.free.chat.messenge.messenger.ad.config.Logger;
import com.free.chat.messenge.messenger.ad.source.core.AdEventDispatcher;
import com.free.chat.messenge.messenger.ad.source.core.pool.cache.LruCache;
import com.free.chat.messenge.messenger.ad.source.supers.AbstractAd;
import com.free.chat.messenge.messenger.ad.source.supers.AdLoadListener;
import com.free.chat.messenge.messenger.ad.source.supers.AdLoader;
import com.free.chat.messenge.messenger.core.lifecycle.AppLifecycleManager;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 加载池
 * 保存每个具体待加载的广告，
 * 并调用广告去加载，回调等等
 */
public final class LoadedPool {

    private static final LoadedPool instance = new LoadedPool();
    /**
     * Holds ads added by load and removed on start, success or failure. It is a synchronized list
     * because PrefetchTask threads and loader callbacks both use it.
     */
    private static final List<AbstractAd> loadingAds = Collections.synchronizedList(new LinkedList<AbstractAd>());

    /**
     * Maps an ad to the earliest time it may load again. The cache is built with a limit of 5, so
     * an ad that drops out of it loses its cooldown.
     */
    private static final LruCache<AbstractAd, Long> coolDowns = new LruCache<>(5);

    private LoadedPool() {
    }

    public static LoadedPool getInstance() {
        synchronized (LoadedPool.class) {
            return instance;
        }
    }

    public boolean isLoading(AbstractAd ad) {
        if (null == ad) {
            return false;
        }

        return loadingAds.contains(ad);
    }

    /**
     * 加载此广告，处于冷却期内则跳过
     *
     * @param loader 广告加载器
     */
    public synchronized void load(final AdLoader loader) {
        // 1.如果处于冷却期，则不开始加载，如果是非处于冷却期，则开始加载
        if (coolDowns.contains(loader.getAd())) {
            // While the ad is cooling down, only the outer listener's onLoadStart runs, not the
            // pool callback. The ad is never added to loadingAds, and no success or failure
            // follows.
            if (System.currentTimeMillis() < coolDowns.get(loader.getAd())) { // 仍旧处于冷却期
                Logger.info("AdViewPool loaded", " prepare " + AdPositionNames.getPositionName(loader.getAd().getPlacement()) + " not cool");

                AdLoadListener listener = loader.getListener();
                if (null != listener) {
                    listener.onLoadStart(loader);
                }
                return;
            }

            // An expired deadline is dropped before loading, so a new cooldown is stored only when
            // this load ends.
            coolDowns.remove(loader.getAd());
        }

        // 2.说明：已经不处于冷却期，开始加载
        loadingAds.add(loader.getAd());

        // The loader reports to callback rather than to its own listener, so dispatch and cooldown
        // are done before the outer listener hears of the result.
        loader.loadOnMainThread(AppLifecycleManager.getInstance().getAppContext(), callback); // 池子加载的时候，回调

        Logger.info("AdViewPool loaded", loader.getClass().getSimpleName() + " ," + loader.getAd().toString() + " , contains it: " + loadingAds.contains(loader.getAd()));
    }

    final AdLoadListener callback = new AdLoadListener() {
        @Override
        public void onLoadSuccess(AdLoader adLoader, AbstractAd ad) {
            AdEventDispatcher.onRequestSuccess(ad.getPlacement(), ad);

            // 记录冷却时间
            recordCoolDown(adLoader);

            // The outer listener runs last, so it sees the ad already in the Loaded pool and its
            // cooldown already recorded.
            adLoader.getListener().onLoadSuccess(adLoader, ad);
        }

        @Override
        public void onLoadFailure(AdLoader adLoader, AbstractAd ad, String error) {
            AdEventDispatcher.onError(ad.getPlacement(), ad, error);

            recordCoolDown(adLoader);

            adLoader.getListener().onLoadFailure(adLoader, ad, error);
        }

        @Override
        public void onLoadStart(AdLoader adLoader) {
            // isLoading turns false as soon as loading starts, not when it ends.
            loadingAds.remove(adLoader.getAd());

            adLoader.getListener().onLoadStart(adLoader);
        }

        private void recordCoolDown(AdLoader loader) {
            // Locked like load, whose check and read of the cooldown must see no change between.
            synchronized (LoadedPool.this) {
                loadingAds.remove(loader.getAd());

                // Example: a cooldown of 30000 at time T blocks reloading this ad until T+30000. A
                // cooldown of 0 records no cooldown.
                long cooldown = loader.getCoolDownMillis();
                if (cooldown != 0L) {
                    coolDowns.put(loader.getAd(), cooldown + System.currentTimeMillis());
                }
            }
        }
    };

}
