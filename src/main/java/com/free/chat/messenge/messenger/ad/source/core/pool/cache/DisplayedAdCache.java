package com.free.chat.messenge.messenger.ad.source.core.pool.cache;

import com.free.chat.messenge.messenger.ad.source.supers.AbstractAd;

import java.util.List;
import java.util.Observable;

/**
 * Cache pool at displayed point.
 */
public class DisplayedAdCache extends MultiValueCache<String, AbstractAd> {
    private static final DisplayedAdCache instance = new DisplayedAdCache();

    protected static DisplayedAdCache getInstance() {
        synchronized (Observable.class) {
            return instance;
        }
    }


    /**
     * Unlike the base class, reading here can remove the head entry.
     */
    @Override
    protected AbstractAd getFirst(String key) {
        return takeFirstValid(key);
    }

    protected String toKey(AbstractAd abstractAd) {
        return abstractAd.toString();
    }

    /**
     * Moves the ad on to the clicked or dismissed pool.
     */
    @Override
    protected void destroyAd(AbstractAd abstractAd) {
        // Facebook natives and native banners count as clicked whether or not they were clicked.
        // A Facebook interstitial counts as dismissed.
        if (abstractAd.isFacebook()) {
            if (abstractAd.isNative() || abstractAd.isNativeBanner()) {
                AdViewPool.Clicked.addAd(abstractAd);
            } else if (abstractAd.isInterstitial()) {
                AdViewPool.Dismissed.addAd(abstractAd);
            }
        } else if (abstractAd.isAdx() || abstractAd.isAdmob()) {

            // AdX and AdMob banners, big banners or rewarded ads go to Clicked only once clicked.
            // Otherwise only interstitials go on, and all other ads are destroyed here.
            if ((abstractAd.isBanner() || abstractAd.isBigBanner() || abstractAd.isRewarded()) && abstractAd.isClicked()) {
                AdViewPool.Clicked.addAd(abstractAd);
            } else if (abstractAd.isInterstitial()) {
                AdViewPool.Dismissed.addAd(abstractAd);
            } else {
                abstractAd.destroy();
            }
        }
    }

    @Override
    protected String keyOf(AbstractAd abstractAd) {
        return toKey(abstractAd);
    }

    /**
     * 获取第一个有效的广告，失效的广告会被移除
     */
    protected AbstractAd takeFirstValid(String key) {
        // Only the head of the list is checked. After removing it, the call returns null rather
        // than trying the next entry.
        AbstractAd abstractAd = super.getFirst(key);
        if (abstractAd == null) {
            return null;
        } else if (abstractAd.isAdx() || abstractAd.isAdmob()) {
            if (abstractAd.isExpired() || abstractAd.isInterstitial()) {
                if (abstractAd.isShown()) {
                    removeItem(abstractAd);
                    return null;
                }
            }

        }
        // A Facebook ad is never returned from this stage. It is always moved on.
        if (abstractAd.isFacebook()) {
            removeItem(abstractAd);
            return null;
        }
        return abstractAd;
    }

    /**
     * True only for an equal ad that has already been shown.
     */
    boolean containsAd(AbstractAd abstractAd) {
        List<AbstractAd> adList = this.getList(abstractAd.toString());
        if (adList != null && !adList.isEmpty()) {
            for (AbstractAd ad : adList) {
                if (abstractAd.equals(ad) && ad.isShown()) {
                    return true;
                }
            }
        }
        return false;
    }
}
