/*
 * Wraps a loaded NativeExpressAdView for one placement. createRenderer hands the ad to
 * NativeExpressHolder for display, destroy releases the ad view, and the native and Adx flags both
 * report true.
 */
package com.free.chat.messenge.messenger.ad.source.ads;

import android.content.Context;

import com.free.chat.messenge.messenger.ad.source.supers.AbstractAd;
import com.free.chat.messenge.messenger.ad.source.supers.AdRenderer;
import com.free.chat.messenge.messenger.ad.source.view.NativeExpressHolder;
import com.google.android.gms.ads.NativeExpressAdView;

public class GgAdxNativeAd extends AbstractAd {
    public GgAdxNativeAd(int placement) {
        super(placement);
    }

    @Override
    public AdRenderer createRenderer(Context context) {
        return new NativeExpressHolder(this,context);
    }

    @Override
    public boolean isExpired() {
        // Expiry follows the base class click state, so once isClicked() returns true the ad
        // counts as expired.
        return isClicked();
    }

    @Override public void destroy() {
        NativeExpressAdView adView = getDataAs(NativeExpressAdView.class);
        if (adView != null) {
            adView.destroy();
        }
    }
    @Override
    public boolean isNative() {
        return true;
    }

    @Override
    public boolean isAdx() {
        return true;
    }

}
