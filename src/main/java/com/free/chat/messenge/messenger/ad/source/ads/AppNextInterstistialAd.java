/*
 * Interstitial ad model for an Appnext Interstitial, drawn through an AppnextInterstitialView.
 * Because isExpired always returns false, it never ages out on its own.
 */
package com.free.chat.messenge.messenger.ad.source.ads;

import android.content.Context;

import com.appnext.ads.interstitial.Interstitial;
import com.free.chat.messenge.messenger.ad.source.supers.AbstractAd;
import com.free.chat.messenge.messenger.ad.source.supers.AdRenderer;
import com.free.chat.messenge.messenger.ad.source.view.AppnextInterstitialView;

public class AppNextInterstistialAd extends AbstractAd {
    public AppNextInterstistialAd(int placement) {
        super(placement);
    }

    @Override
    public AdRenderer createRenderer(Context context) {
        return new AppnextInterstitialView(this, context);
    }

    @Override
    public boolean isExpired() {
        return false;
    }

    /**
     * Releases the Interstitial stored as this ad's data. When getDataAs gives null, nothing is
     * released.
     */
    @Override
    public void destroy() {
        Interstitial interstitial = getDataAs(Interstitial.class);
        if (interstitial != null) {
            interstitial.destroy();
        }
    }

    @Override
    public boolean isInterstitial() {
        return true;
    }
}
