/*
 * Turns ad lifecycle events into pool moves, listener callbacks and stats reports, and keeps one
 * shared gate for big-banner ads. A load success stamps the load time and adds the ad to the
 * Loaded pool, and an error puts it in the Error pool. A shown ad leaves the Loaded pool, and a
 * clicked or closed ad leaves the Displayed pool. startCoolDown sets showing for a big banner, and
 * onAdClosed clears it and records lastShownTime. canShowAd reads both, so once a big banner has
 * started, canShowAd stays false until that banner is closed.
 */
package com.free.chat.messenge.messenger.ad.source.core;

import com.free.chat.messenge.messenger.ad.config.AdAppUtils;
import com.free.chat.messenge.messenger.ad.config.AdConfig;
import com.free.chat.messenge.messenger.ad.config.AdStatsReporter;
import com.free.chat.messenge.messenger.ad.source.core.listener.ClickListener;
import com.free.chat.messenge.messenger.ad.source.core.listener.DisplayListener;
import com.free.chat.messenge.messenger.ad.source.core.listener.ErrorListener;
import com.free.chat.messenge.messenger.ad.source.core.listener.LoadListener;
import com.free.chat.messenge.messenger.ad.source.core.pool.cache.AdViewPool;
import com.free.chat.messenge.messenger.ad.source.supers.AbstractAd;

/**
 * 广告事件分发器
 * 记录事件时间，更新缓冲池，回调对应的监听器并上报统计
 */
public final class AdEventDispatcher {

    /**
     * Only big-banner ads change these two fields; together they gate canShowAd.
     */
    private static long lastShownTime = 0; // 大横幅广告上次记录的时间
    private static boolean showing = false; // 大横幅广告当前正在展示

    /**
     * The load time is set before addAd, so the ad already carries it when it enters the Loaded
     * pool.
     */
    public static void onRequestSuccess(int position, AbstractAd ad) {
        ad.setLoadedTime(System.currentTimeMillis());

        AdViewPool.Loaded.addAd(ad);
        AdStatsReporter.reportAdLoaded(ad);
        AdStatsReporter.reportLoadCount(position, ad.getAdSource(), ad.getAdType());
    }

    /**
     * The error time and message are stored on the ad before it goes into the Error pool.
     * AdPoolObserver's handler for that pool removes it again.
     */
    public static void onError(int position, AbstractAd ad, String error) {
        ad.setErrorTime(System.currentTimeMillis());

        ad.setError(error);

        AdViewPool.Error.addAd(ad);

        ErrorListener listener = ad.getListener(ErrorListener.class);
        if (null != listener) {
            listener.onAd(ad);
        }

        AdStatsReporter.reportAdError(ad, error);
        AdStatsReporter.reportCount(position, ad.getAdSource(), ad.getAdType(), error);
    }

    /**
     * Calls the ad's LoadListener and then takes the ad out of the Loaded pool, so obtainAd no
     * longer finds it there as a ready ad.
     */
    public static void onAdShown(AbstractAd ad) {
        LoadListener listener = ad.getListener(LoadListener.class);
        if (null != listener) {
            listener.onAd(ad);
        }

        AdViewPool.Loaded.remove(ad);

        AdStatsReporter.reportAdDisplayed(ad);
        AdStatsReporter.reportCount(ad.getPlacement(), ad.getAdSource(), ad.getAdType(), ad.getStatsLabel());

        // 按广告来源分组累计计数
        int source = ad.getAdSource();
        // Sources 2, 8 and 12 add to counter 2, and sources 3 and 9 add to counter 3. Any other
        // source changes no counter.
        if (source == 2 || source == 8 || source == 12) {
            AdConfig.incrementAdShowCount(2);
        } else if (source == 3 || source == 9) {
            AdConfig.incrementAdShowCount(3);
        }
    }

    /**
     * Calls the ad's DisplayListener, then takes the ad out of the Displayed pool, which is the
     * pool obtainAd searches first.
     */
    public static void onAdClicked(AbstractAd ad) {
        ad.setClickTime(System.currentTimeMillis());

        DisplayListener listener = ad.getListener(DisplayListener.class);
        if (null != listener) {
            listener.onAd(ad);
        }

        AdViewPool.Displayed.remove(ad);

        AdStatsReporter.reportAdClicked(ad);
        AdStatsReporter.reportClickCount(ad.getPlacement(), ad.getAdSource(), ad.getAdType());
    }

    /**
     * Stamps lastShowTime, then resets the big-banner gate before the ClickListener runs, so a
     * listener that calls canShowAd already sees showing as false.
     */
    public static void onAdClosed(AbstractAd ad) {
        ad.setLastShowTime(System.currentTimeMillis());

        // A close ends the big banner's showing state: showing is cleared and lastShownTime is
        // taken from the ad's timestamp.
        resetCoolDown(ad);

        ClickListener listener = ad.getListener(ClickListener.class);
        if (null != listener) {
            listener.onAd(ad);
        }

        AdViewPool.Displayed.remove(ad);

        AdStatsReporter.reportDismissCount(ad.getPlacement(), ad.getAdSource(), ad.getAdType());
    }

    // 距上次记录超过6秒、没有全屏广告在展示且网络可用
    public static boolean canShowAd() {
        // Example: with lastShownTime 10000, a call at 16001 gives 6001 > 6000 and the time test
        // passes, while a call at 16000 fails it. While lastShownTime is 0, only showing and the
        // network decide.
        return (System.currentTimeMillis() - lastShownTime > 6 * 1000) && !showing && AdAppUtils.isNetworkAvailable();
    }

    /**
     * lastShownTime is taken from ad.getTimestamp(), not from the lastShowTime that onAdClosed has
     * just set. Ads that are not big banners leave both fields untouched.
     */
    private static void resetCoolDown(AbstractAd ad) {
        if (ad.isBigBanner()) {
            lastShownTime = ad.getTimestamp();
            showing = false;
        }
    }

    /**
     * Only raises showing. The time is recorded at close, so the 6-second wait runs from the ad's
     * timestamp at that point.
     */
    public static void startCoolDown(AbstractAd ad) {
        if (ad.isBigBanner()) {
            showing = true;
        }
    }

}
