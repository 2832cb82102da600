/*
 * AdMob banner ad model whose data is a Google AdView, rendered through AdmobBannerView. Unlike
 * the Facebook models it has no time limit and counts as expired only once it has been clicked.
 */
package com.free.chat.messenge.messenger.ad.source.ads;

import android.content.Context;

import com.free.chat.messenge.messenger.ad.source.supers.AbstractAd;
import com.free.chat.messenge.messenger.ad.source.supers.AdRenderer;
import com.free.chat.messenge.messenger.ad.source.view.AdmobBannerView;
import com.google.android.gms.ads.AdView;

public class GgAdmobBannerAd extends AbstractAd {
    public GgAdmobBannerAd(int placement) {
        super(placement);
    }

    @Override
    public AdRenderer createRenderer(Context context) {
        return new AdmobBannerView(this, context);
    }

    @Override
    public boolean isExpired() {
        // Expiry follows isClicked alone, so an unclicked banner is never reported expired.
        return isClicked();
    }

    @Override
    public void destroy() {
        // Destroys the Google AdView held as data, if one is present.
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
    public boolean isAdmob() {
        return true;
    }
}
