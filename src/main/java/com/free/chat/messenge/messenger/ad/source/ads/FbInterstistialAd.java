/*
 * Facebook interstitial ad model that holds an InterstitialAd as data. It is drawn by
 * FacebookInterstitialView and flagged interstitial and Facebook for callers that branch on those
 * flags.
 */
package com.free.chat.messenge.messenger.ad.source.ads;

import android.content.Context;

import com.facebook.ads.InterstitialAd;
import com.free.chat.messenge.messenger.ad.source.supers.AbstractAd;
import com.free.chat.messenge.messenger.ad.source.supers.AdRenderer;
import com.free.chat.messenge.messenger.ad.source.view.FacebookInterstitialView;

public class FbInterstistialAd extends AbstractAd {
    public FbInterstistialAd(int placement) {
        super(placement);
    }

    /**
     * Same 30-minute rule as the other Facebook models: true only when a request time is set and
     * more than 1,800,000 ms have passed since it. A request time of zero never expires.
     */
    @Override
    public boolean isExpired() {
        return getRequestTime() != 0 && System.currentTimeMillis() - getRequestTime() > 30 * 60 * 1000;
    }

    @Override
    public AdRenderer createRenderer(Context context) {
        return new FacebookInterstitialView(this, context);
    }

    /**
     * Destroys the held InterstitialAd only when one is present.
     */
    @Override
    public void destroy() {
        InterstitialAd interstitialAd = getDataAs(InterstitialAd.class);
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    public boolean isInterstitial() {
        return true;
    }

    @Override
    public boolean isFacebook() {
        return true;
    }
}
