/*
 * Facebook banner ad model whose data is a Facebook AdView, shown through FacebookBannerView and
 * flagged as both banner and Facebook.
 */
package com.free.chat.messenge.messenger.ad.source.ads;

import android.content.Context;

import com.facebook.ads.AdView;
import com.free.chat.messenge.messenger.ad.source.supers.AbstractAd;
import com.free.chat.messenge.messenger.ad.source.supers.AdRenderer;
import com.free.chat.messenge.messenger.ad.source.view.FacebookBannerView;

public class FbBannerAd extends AbstractAd {
    public FbBannerAd(int placement) {
        super(placement);
    }

    /**
     * Expires 30 minutes (1,800,000 ms) after the request time. A request time of 0 never expires.
     * Example: an ad requested at t and checked at t + 1,800,001 ms returns true.
     */
    @Override
    public boolean isExpired() {
        return getRequestTime() != 0 && System.currentTimeMillis() - getRequestTime() > 30 * 60 * 1000;
    }

    @Override
    public AdRenderer createRenderer(Context context) {
        return new FacebookBannerView(this, context);
    }

    /**
     * Frees the Facebook AdView held as data, and skips the call when none is attached.
     */
    @Override
    public void destroy() {
        AdView adView = getDataAs(AdView.class);
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public boolean isBanner() {
        return true;
    }

    @Override
    public boolean isFacebook() {
        return true;
    }
}
