package com.free.chat.messenge.messenger.ad.source.core.pool.cache;

import com.free.chat.messenge.messenger.ad.source.supers.AbstractAd;

import java.util.List;
import java.util.Observable;

/**
 * Cache pool at loaded point.
 */
public class LoadedAdCache extends MultiValueCache<String, AbstractAd> {
    private static final LoadedAdCache instance = new LoadedAdCache();

    protected static LoadedAdCache getInstance() {
        synchronized (Observable.class) {
            return instance;
        }
    }


    /**
     * Reading here can remove the head entry, which moves it to Displayed.
     */
    @Override
    protected AbstractAd getFirst(String key) {
        return takeFirstValid(key);
    }

    protected String toKey(AbstractAd abstractAd) {
        return abstractAd.toString();
    }

    /**
     * Moves the ad on to the displayed pool.
     */
    @Override
    protected void destroyAd(AbstractAd abstractAd) {
        // Leaving the loaded stage always means entering the displayed stage, whether by removal
        // or by clear().
        AdViewPool.Displayed.addAd(abstractAd);
    }

    @Override
    protected String keyOf(AbstractAd abstractAd) {
        return toKey(abstractAd);
    }

    /**
     * 获取第一个有效的广告，失效的广告会被移除
     */
    protected AbstractAd takeFirstValid(String key) {
        // Only the head of the list is checked. After removing a stale head, the call returns null
        // rather than trying the next entry.
        AbstractAd abstractAd = super.getFirst(key);
        if (abstractAd == null) {
            return null;
        } else if (abstractAd.isAdx() || abstractAd.isAdmob()) {
            // An AdX or AdMob ad is dropped when expired, or when it is an interstitial and already
            // shown.
            if (abstractAd.isExpired()) {
                removeItem(abstractAd);
                return null;
            } else if (abstractAd.isInterstitial()) {
                if (abstractAd.isShown()) {
                    removeItem(abstractAd);
                    return null;
                }
            }
        }

        // A Facebook ad is dropped only on expiry. Whether it was shown does not matter here.
        if (abstractAd.isFacebook()) {
            if (abstractAd.isExpired()) {
                removeItem(abstractAd);
                return null;
            }
        }

        return abstractAd;
    }

    /**
     * True only for an equal ad that has not been shown yet.
     */
    boolean containsAd(AbstractAd abstractAd) {
        List<AbstractAd> adList = this.getList(abstractAd.toString());
        if (adList != null && !adList.isEmpty()) {
            for (AbstractAd ad : adList) {
                if (abstractAd.equals(ad) && !ad.isShown()) {
                    return true;
                }
            }
        }
        return false;
    }
}
