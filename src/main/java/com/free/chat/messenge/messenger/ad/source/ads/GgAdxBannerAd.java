/*
 * Ad model for a banner held as a Google AdView, rendered through GoogleBannerHolder and flagged
 * banner and isAdx. It counts as expired once clicked.
 */
package com.free.chat.messenge.messenger.ad.source.ads;

import android.content.Context;

import com.free.chat.messenge.messenger.ad.source.supers.AbstractAd;
import com.free.chat.messenge.messenger.ad.source.supers.AdRenderer;
import com.free.chat.messenge.messenger.ad.source.view.GoogleBannerHolder;
import com.google.android.gms.ads.AdView;

public class GgAdxBannerAd extends AbstractAd {
    public GgAdxBannerAd(int placement) {
        super(placement);
    }

    @Override
    public AdRenderer createRenderer(Context context) {
        return new GoogleBannerHolder(this, context);
    }

    @Override
    public boolean isExpired() {
        // Expiry depends on the click state only, not on elapsed time.
        return isClicked();
    }

    /**
     * The AdView from getDataAs is used directly, so data must be attached before destroy is
     * called.
     */
    @Override
    public void destroy() {
        //这个主要用于销毁广告，并释放内存
        getDataAs(AdView.class).destroy();
    }

    @Override
    public boolean isBanner() {
        return true;
    }

    @Override
    public boolean isAdx() {
        return true;
    }
}
