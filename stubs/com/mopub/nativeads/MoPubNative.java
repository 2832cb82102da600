// Stand-in for the MoPub SDK: requests a native ad.
package com.mopub.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MoPubNative {
    public interface MoPubNativeNetworkListener {
        void onNativeLoad(NativeAd nativeAd);

        void onNativeFail(NativeErrorCode errorCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private final MoPubNativeNetworkListener listener;
    private MoPubAdRenderer renderer;

    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public void registerAdRenderer(MoPubAdRenderer renderer) {
        this.renderer = renderer;
    }

    /** Reports a new native ad, drawn by the registered renderer, on a later main-loop pass. */
    public void makeRequest() {
        // Always loads, never calling onNativeFail; the real SDK fetches over the network and can
        // fail.
        handler.post(() -> listener.onNativeLoad(new NativeAd(renderer, new StaticNativeAd())));
    }
}
