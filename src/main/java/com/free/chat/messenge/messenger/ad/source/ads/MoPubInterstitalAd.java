/*
 * Wraps a MoPub interstitial for one placement and flags it as an interstitial. createRenderer
 * gives its renderer this ad and the context, and destroy releases the stored interstitial.
 */
package com.free.chat.messenge.messenger.ad.source.ads;

import android.content.Context;

import com.free.chat.messenge.messenger.ad.source.supers.AbstractAd;
import com.free.chat.messenge.messenger.ad.source.supers.AdRenderer;
import com.free.chat.messenge.messenger.ad.source.view.MoPubInterstitialHolder;
import com.mopub.mobileads.MoPubInterstitial;

/**
 * Ad source holding a MoPubInterstitial, rendered through MoPubInterstitialHolder; it never
 * expires.
 */
public class MoPubInterstitalAd extends AbstractAd {
    public MoPubInterstitalAd(int placement) {
        super(placement);
    }

    @Override
    public AdRenderer createRenderer(Context context) {
        return new MoPubInterstitialHolder(this, context);
    }

    @Override
    public boolean isExpired() {
        return false;
    }

    @Override public void destroy() {
        // getDataAs reads the stored payload as a MoPubInterstitial. When it yields null, destroy
        // does nothing, so it can run before any interstitial was stored.
        MoPubInterstitial interstitialAd = getDataAs(MoPubInterstitial.class);
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }
    @Override
    public boolean isInterstitial() {
        return true;
    }
}
