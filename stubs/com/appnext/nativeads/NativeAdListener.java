// Stand-in for the Appnext SDK: native ad callbacks, each empty by default.
package com.appnext.nativeads;

import com.appnext.core.AppnextError;

public abstract class NativeAdListener {
    public void onAdLoaded(NativeAd nativeAd) {
    }

    public void onError(NativeAd nativeAd, AppnextError error) {
    }

    public void onAdClicked(NativeAd nativeAd) {
    }

    public void adImpression(NativeAd nativeAd) {
    }
}
