/*
 * Facebook native-banner ad model holding a NativeBannerAd as data. It is rendered by
 * FacebookNativeBannerView, flagged native banner and Facebook, and expires 30 minutes after its
 * request.
 */
package com.free.chat.messenge.messenger.ad.source.ads;

import android.content.Context;

import com.facebook.ads.NativeBannerAd;
import com.free.chat.messenge.messenger.ad.source.supers.AbstractAd;
import com.free.chat.messenge.messenger.ad.source.supers.AdRenderer;
import com.free.chat.messenge.messenger.ad.source.view.FacebookNativeBannerView;

public class FbNativeBannerAd extends AbstractAd {
    public FbNativeBannerAd(int placement) {
        super(placement);
    }

    @Override
    public AdRenderer createRenderer(Context context) {
        return new FacebookNativeBannerView(this, context);
    }

    @Override
    public boolean isExpired() {
        // A zero request time never expires. Otherwise the result turns true once more than
        // 1,800,000 ms have passed since the request.
        return getRequestTime() != 0 && System.currentTimeMillis() - getRequestTime() > 30 * 60 * 1000;
    }

    @Override
    public void destroy() {
        // Destroys the held NativeBannerAd only when getDataAs returns one.
        NativeBannerAd nativeBannerAd = getDataAs(NativeBannerAd.class);
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
    }

    @Override
    public boolean isNativeBanner() {
        return true;
    }

    @Override
    public boolean isFacebook() {
        return true;
    }
}
