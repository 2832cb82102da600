/*
 * Native ad model backed by an Appnext NativeAd and rendered through AppnextNativeView. It is
 * flagged native so callers can take the native path, and it never reports itself expired.
 */
package com.free.chat.messenge.messenger.ad.source.ads;

import android.content.Context;

import com.appnext.nativeads.NativeAd;
import com.free.chat.messenge.messenger.ad.source.supers.AbstractAd;
import com.free.chat.messenge.messenger.ad.source.supers.AdRenderer;
import com.free.chat.messenge.messenger.ad.source.view.AppnextNativeView;

public class AppNextNativeAd extends AbstractAd {

    public AppNextNativeAd(int placement) {
        super(placement);
    }

    @Override
    public AdRenderer createRenderer(Context context) {
        return new AppnextNativeView(this, context);
    }

    @Override
    public boolean isExpired() {
        return false;
    }

    /**
     * Destroys the attached Appnext NativeAd. A null from getDataAs is skipped, so calling destroy
     * on an ad with no data does nothing.
     */
    @Override
    public void destroy() {
        NativeAd nativeAd = getDataAs(NativeAd.class);
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    @Override
    public boolean isNative() {
        return true;
    }
}
