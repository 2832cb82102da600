/*
 * Runnable that gets every ad AdLoader lists for one position, when the network is up. It starts a
 * separate PrefetchTask thread for each ad, so each one still goes through PrefetchTask's pool and
 * in-flight checks. With no network or no ads it does nothing.
 */
package com.free.chat.messenge.messenger.ad.source.core.pool.task;

import com.free.chat.messenge.messenger.ad.config.AdAppUtils;
import com.free.chat.messenge.messenger.ad.config.AdPositionNames;
import com.free.chat.messenge.messenger.ad.config.Logger;
import com.free.chat.messenge.messenger.ad.loader.AdLoader;
import com.free.chat.messenge.messenger.ad.source.supers.AbstractAd;

import java.util.List;

/**
 * 广告缓冲池内，对某个具体位置的广告预先进行缓冲
 */
public class PreloadTask implements Runnable {

    public static boolean loading = false;
    final int position;

    public PreloadTask(int position) {
        this.position = position;
    }

    @Override
    public void run() {
        if (AdAppUtils.isNetworkAvailable()) {
            Logger.info("AdViewPool prepare", ">>> load position: " + AdPositionNames.getPositionName(position));

            // A null or empty list starts no threads.
            List<AbstractAd> abstractAds = AdLoader.loadAds(position);
            if (null != abstractAds && !abstractAds.isEmpty()) {
                for (AbstractAd ad : abstractAds) {
                    new Thread(new PrefetchTask(ad)).start();
                }
            }
        }
    }

}
