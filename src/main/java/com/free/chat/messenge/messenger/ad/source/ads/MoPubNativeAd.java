/*
 * Wraps a MoPub native ad for one placement and reports itself as native. createRenderer passes
 * this ad and the context to its holder, and destroy frees the stored native ad.
 */
package com.free.chat.messenge.messenger.ad.source.ads;

import android.content.Context;

import com.free.chat.messenge.messenger.ad.source.supers.AbstractAd;
import com.free.chat.messenge.messenger.ad.source.supers.AdRenderer;
import com.free.chat.messenge.messenger.ad.source.view.MoPubNativeHolder;
import com.mopub.nativeads.NativeAd;

/**
 * Ad source holding a MoPub NativeAd, rendered through MoPubNativeHolder; it never expires.
 */
public class MoPubNativeAd extends AbstractAd {
    public MoPubNativeAd(int placement) {
        super(placement);
    }

    @Override
    public AdRenderer createRenderer(Context context) {
        return new MoPubNativeHolder(this, context);
    }

    @Override
    public boolean isExpired() {
        return false;
    }

    @Override public void destroy() {
        // A null result from getDataAs skips the destroy call, so destroy can run before any
        // native ad was stored.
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
