/*
 * AdMob native ad model whose data is a NativeExpressAdView, rendered through
 * AdmobNativeExpressView. It is flagged native and AdMob and expires only once clicked.
 */
package com.free.chat.messenge.messenger.ad.source.ads;

import android.content.Context;

import com.free.chat.messenge.messenger.ad.source.supers.AbstractAd;
import com.free.chat.messenge.messenger.ad.source.supers.AdRenderer;
import com.free.chat.messenge.messenger.ad.source.view.AdmobNativeExpressView;
import com.google.android.gms.ads.NativeExpressAdView;

public class GgAdmobNativeAd extends AbstractAd {
    public GgAdmobNativeAd(int placement) {
        super(placement);
    }

    @Override
    public AdRenderer createRenderer(Context context) {
        return new AdmobNativeExpressView(this, context);
    }

    @Override
    public boolean isExpired() {
        // Only a click marks the ad expired, so an unclicked one stays reusable however old it is.
        return isClicked();
    }

    @Override
    public void destroy() {
        // Destroys the held NativeExpressAdView, and skips the call when no data is attached.
        NativeExpressAdView nativeExpressAdView = getDataAs(NativeExpressAdView.class);
        if (nativeExpressAdView != null) {
            nativeExpressAdView.destroy();
        }
    }

    @Override
    public boolean isNative() {
        return true;
    }

    @Override
    public boolean isAdmob() {
        return true;
    }
}
