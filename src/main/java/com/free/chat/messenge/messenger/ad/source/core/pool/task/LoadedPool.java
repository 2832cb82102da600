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
     * Ads whose request is in flight. They are added in load and removed by the start, success and
     * failure callbacks.
     */
    private static final List<AbstractAd> loadedAds = Collections.synchronizedList(new LinkedList<AbstractAd>());

    /**
     * Maps an ad to the time its cooldown ends, in epoch milliseconds; created with size 5.
     */
    private static final LruCache<AbstractAd, Long> coolDowns = new LruCache<>(5);

    private LoadedPool() {
    }

    public static LoadedPool getInstance() {
        synchronized (LoadedPool.class) {
            return instance;
        }
    }

    public boolean isLoaded(AbstractAd ad) {
        if (null == ad) {
            return false;
        }

        return loadedAds.contains(ad);
    }

    /**
     * 加载此广告，处于冷却期内则跳过
     *
     * @param ad 广告加载器
     */
    public synchronized void load(final AdLoader ad) {
        // 1.如果处于冷却期，则不开始加载，如果是非处于冷却期，则开始加载
        if (coolDowns.contains(ad.getAd())) {
            // Inside the cooldown the listener gets onLoadStart only, and the ad is not marked as
            // loading.
            if (System.currentTimeMillis() < coolDowns.get(ad.getAd())) { // 仍旧处于冷却期
                Logger.info("AdViewPool loaded", " prepare " + AdPositionNames.getPositionName(ad.getAd().getPlacement()) + " not cool");

                AdLoadListener listener = ad.getListener();
                if (null != listener) {
                    listener.onLoadStart(ad);
                }
                return;
            }

            // An expired entry is dropped before a new load starts.
            coolDowns.remove(ad.getAd());
        }

        // 2.说明：已经不处于冷却期，开始加载
        loadedAds.add(ad.getAd());

        // The pool's callback is passed, not the loader's listener; the callback updates pools and
        // cooldown, then forwards to the loader's listener.
        ad.loadOnMainThread(AppLifecycleManager.getInstance().getAppContext(), callback); // 池子加载的时候，回调

        Logger.info("AdViewPool loaded", ad.getClass().getSimpleName() + " ," + ad.getAd().toString() + " , contains it: " + loadedAds.contains(ad.getAd()));
    }

    final AdLoadListener callback = new AdLoadListener() {
        @Override
        public void onLoadSuccess(AdLoader adLoader, AbstractAd info) {
            // Order matters: the pool is updated and the cooldown recorded before the loader's own
            // listener runs.
            AdEventDispatcher.onRequestSuccess(info.getPlacement(), info);

            // 记录冷却时间
            recordCoolDown(adLoader);

            adLoader.getListener().onLoadSuccess(adLoader, info);
        }

        @Override
        public void onLoadFailure(AdLoader adLoader, AbstractAd info, String error) {
            AdEventDispatcher.onError(info.getPlacement(), info, error);

            recordCoolDown(adLoader);

            adLoader.getListener().onLoadFailure(adLoader, info, error);
        }

        @Override
        public void onLoadStart(AdLoader adLoader) {
            // isLoaded turns false as soon as loading starts, not when it ends.
            loadedAds.remove(adLoader.getAd());

            adLoader.getListener().onLoadStart(adLoader);
        }

        private void recordCoolDown(AdLoader ad) {
            // Locked like load, whose check and read of the cooldown must see no change between.
            synchronized (LoadedPool.this) {
                loadedAds.remove(ad.getAd());

                // Example: a timeout of 30000 at time T blocks reloading this ad until T+30000. A
                // timeout of 0 records no cooldown.
                long cooldown = ad.getTimeoutMillis();
                if (cooldown != 0L) {
                    coolDowns.put(ad.getAd(), cooldown + System.currentTimeMillis());
                }
            }
        }
    };

}
