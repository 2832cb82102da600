/*
 * Facebook native ad model holding a NativeAd as data, flagged native and Facebook. It is valid
 * for 30 minutes from its request, and its placement decides which of two Facebook view classes
 * renders it.
 */
package com.free.chat.messenge.messenger.ad.source.ads;

import android.content.Context;

import com.facebook.ads.NativeAd;
import com.free.chat.messenge.messenger.ad.source.supers.AbstractAd;
import com.free.chat.messenge.messenger.ad.source.supers.AdRenderer;
import com.free.chat.messenge.messenger.ad.source.view.FacebookNativeMatchView;
import com.free.chat.messenge.messenger.ad.source.view.FacebookNativeView;

public class FbNativeAd extends AbstractAd {
    public FbNativeAd(int placement) {
        super(placement);
    }

    @Override
    public boolean isExpired() {
        // True only when a request time is set and more than 1,800,000 ms have passed since it. A
        // request time of 0 keeps the ad valid.
        return getRequestTime() != 0 && System.currentTimeMillis() - getRequestTime() > 30 * 60 * 1000;
    }

    @Override
    public AdRenderer createRenderer(Context context) {
        // Placements 9, 17, 18 and 19 get FacebookNativeMatchView, and every other placement falls
        // back to FacebookNativeView. Sending a new placement to the match view means extending
        // this test.
        if (getPlacement() == 9
                || getPlacement() == 18
                || getPlacement() == 17
                || getPlacement() == 19) {
            return new FacebookNativeMatchView(this, context);
        } else {
            return new FacebookNativeView(this, context);
        }
    }

    @Override
    public void destroy() {
        // Destroys the held Facebook NativeAd, and skips the call when no data is attached.
        NativeAd nativeAd = getDataAs(NativeAd.class);
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    @Override
    public boolean isNative() {
        return true;
    }

    @Override
    public boolean isFacebook() {
        return true;
    }
}
