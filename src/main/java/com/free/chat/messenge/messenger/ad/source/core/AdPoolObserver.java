/*
 * Singleton that watches the five AdViewPool caches and hands out ready ads. Being Observable
 * itself, it forwards Loaded-pool events to its own observers. It marks a change only when the
 * placement's switch is on and AdConfig lets that placement update once. Error, Clicked and
 * Dismissed events empty those pools again. obtainAd looks up each candidate from AdLoader in the
 * Displayed pool and then the Loaded pool, and starts a PrefetchTask thread for each miss. It
 * returns the best pooled hit by sort key, or null while loading goes on in the background.
 */
package com.free.chat.messenge.messenger.ad.source.core;

import com.free.chat.messenge.messenger.ad.config.AdAppUtils;
import com.free.chat.messenge.messenger.ad.config.AdConfig;
import com.free.chat.messenge.messenger.ad.config.AdPositionNames;
import com.free.chat.messenge.messenger.ad.config.AdSwitches;
import com.free.chat.messenge.messenger.ad.config.Logger;
import com.free.chat.messenge.messenger.ad.loader.AdLoader;
import com.free.chat.messenge.messenger.ad.source.core.pool.task.PrefetchTask;
import com.free.chat.messenge.messenger.ad.source.core.pool.task.PreloadTask;
import com.free.chat.messenge.messenger.ad.source.core.pool.cache.AdViewPool;
import com.free.chat.messenge.messenger.ad.source.core.pool.cache.ClickedAdCache;
import com.free.chat.messenge.messenger.ad.source.core.pool.cache.DismissedAdCache;
import com.free.chat.messenge.messenger.ad.source.core.pool.cache.DisplayedAdCache;
import com.free.chat.messenge.messenger.ad.source.core.pool.cache.ErrorAdCache;
import com.free.chat.messenge.messenger.ad.source.core.pool.cache.LoadedAdCache;
import com.free.chat.messenge.messenger.ad.source.supers.AbstractAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 广告缓冲池，负责代理缓冲池的调度，被观察的是缓冲池
 */
public final class AdPoolObserver extends Observable implements Observer {

    private static final String tag = AdPoolObserver.class.getSimpleName();
    /**
     * The instance is built eagerly, so the observer registers with all five pools as soon as the
     * class is initialized.
     */
    private static final AdPoolObserver instance = new AdPoolObserver();

    private AdPoolObserver() {
        AdViewPool.Loaded.register(this);
        AdViewPool.Error.register(this);
        AdViewPool.Displayed.register(this);
        AdViewPool.Clicked.register(this);
        AdViewPool.Dismissed.register(this);
    }

    public static AdPoolObserver getInstance() {
        synchronized (Observable.class) {
            return instance;
        }
    }

    /**
     * Synchronized, so pool notifications from loader threads are handled one at a time. Each
     * branch checks both the pool type and that the payload is an ad, so other payloads only reach
     * the logging.
     */
    @Override
    public synchronized void update(Observable observable, Object o) {
        if (o != null && o instanceof AbstractAd) {
            String position = AdPositionNames.getPositionName(((AbstractAd) o).getPlacement());
            Logger.debug("AdViewPool Observer", " >>> " + observable.getClass().getSimpleName()
                    + " " + (o == null ? "o == null" : o.getClass().getSimpleName()) + " position: " + position);
        }
        if (observable instanceof LoadedAdCache && o instanceof AbstractAd) {
            Logger.debug(tag, ">>> Loaded Pool, " + o.getClass().getSimpleName() + ", loaded >>> " + ((AbstractAd) o).getAdId());
            AbstractAd ad = (AbstractAd) o;
            // notifyObservers below always runs, but java.util.Observable calls observers only
            // after setChanged. Observers therefore hear of a load only when both checks pass.
            // consumeAdPositionOnceUpdate is evaluated only when the switch is on.
            if(AdSwitches.isEnabled(ad.getPlacement()) && AdConfig.consumeAdPositionOnceUpdate(ad.getPlacement())) {
                this.setChanged();
            }
            this.notifyObservers();
            this.clearChanged();
        } else if (observable instanceof ErrorAdCache && o instanceof AbstractAd) {
            Logger.debug(tag, ">>> Error Pool, " + o.getClass().getSimpleName() + ", error >>> " + ((AbstractAd) o).getTag());
            // An errored ad is removed from the Error pool as soon as that pool's event arrives
            // here.
            AdViewPool.Error.remove((AbstractAd) o);
        } else if (observable instanceof DisplayedAdCache && o instanceof AbstractAd) {
            Logger.debug(tag, ">>> Displayed Pool, " + o.getClass().getSimpleName());
        } else if (observable instanceof ClickedAdCache && o instanceof AbstractAd) {
            Logger.debug(tag, ">>> Clicked Pool, " + o.getClass().getSimpleName());
            // The Clicked and Dismissed pools are emptied in full on each event, not just of this
            // ad.
            AdViewPool.Clicked.clear();
        } else if (observable instanceof DismissedAdCache && o instanceof AbstractAd) {
            Logger.debug(tag, ">>> Dismissed Pool, " + o.getClass().getSimpleName());
            AdViewPool.Dismissed.clear();
        }
    }

    /**
     * @param position 广告位
     */
    public void preload(int position) {
        // Runs the PreloadTask on a new thread, so the AdLoader lookup and the loads never block
        // the caller.
        new Thread(new PreloadTask(position)).start();
    }

    public AbstractAd getAd(int position) {
        // Builds a request that carries only the position as its type. No listeners are given, so
        // ads are looked up or loaded without caller callbacks.
        return obtainAd(com.free.chat.messenge.messenger.ad.source.supers.AdConfig.newBuilder().setType(position).build());
    }

    /**
     * 获取缓冲池中已加载好的广告；没有可用的广告时触发加载并返回null
     * @param adRequest 广告请求参数
     * @return 加载好的广告，没有时为null
     */
    public AbstractAd obtainAd(com.free.chat.messenge.messenger.ad.source.supers.AdConfig adRequest) {
        // A type of 0 or no network returns null before AdLoader is asked, and no loading starts.
        if (adRequest.getType() == 0 || !AdAppUtils.isNetworkAvailable()) {
            return null;
        }

        // AdLoader supplies the candidate ads for this position. Null or empty means there is
        // nothing to look up or load, and no preload is started.
        List<AbstractAd> ads = AdLoader.loadAds(adRequest.getType());
        if (ads == null || ads.isEmpty()) {
            return null;
        }

        List<AbstractAd> pooledAds = new ArrayList<>();
        for (AbstractAd ad : ads) {
            AbstractAd pooledAd = AdViewPool.Displayed.find(ad); // 显示在页面上的，要优先
            if (pooledAd == null) {
                pooledAd = AdViewPool.Loaded.find(ad); // 缓冲池内有可用的
            }

            if (pooledAd == null) {
                // 池内没有可用广告，则尝试加载
                ad.setPlacement(adRequest.getType());

                ad.setListener(adRequest.getLoadedListener());
                ad.setListener(adRequest.getImpressionListener());
                ad.setListener(adRequest.getErrorListener());
                ad.setListener(adRequest.getClickListener());
                ad.setListener(adRequest.getDismissListener());

                new Thread(new PrefetchTask(ad)).start();
            } else {
                // A pooled hit is retagged with this placement and given only the impression,
                // click and dismiss listeners. Its load and error listeners are left as they were.
                pooledAd.setPlacement(adRequest.getType());

                pooledAd.setListener(adRequest.getImpressionListener());
                pooledAd.setListener(adRequest.getClickListener());
                pooledAd.setListener(adRequest.getDismissListener());

                pooledAds.add(pooledAd);
            }
        }

        // With no pooled match, a PreloadTask also runs for the whole position, which fetches
        // every ad from AdLoader again.
        if (pooledAds.isEmpty()) {
            // 仅仅尝试加载，不用等，立即返回null
            new Thread(new PreloadTask(adRequest.getType())).start();
            return null;
        } else {
            // Hits are ordered by AbstractAd.SORT_BY_SORT_KEY and the first is returned. Misses
            // from this same call may still be loading for a later call.
            Collections.sort(pooledAds, AbstractAd.SORT_BY_SORT_KEY);
            return pooledAds.get(0);
        }
    }

}
