// Stand-in for the MoPub SDK: a loaded native ad and the renderer that draws it.
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class NativeAd {
    public interface MoPubNativeEventListener {
        void onImpression(View view);

        void onClick(View view);
    }

    private final MoPubAdRenderer renderer;
    private final BaseNativeAd baseNativeAd;
    private MoPubNativeEventListener eventListener;

    NativeAd(MoPubAdRenderer renderer, BaseNativeAd baseNativeAd) {
        this.renderer = renderer;
        this.baseNativeAd = baseNativeAd;
    }

    public void setMoPubNativeEventListener(MoPubNativeEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public MoPubAdRenderer getMoPubAdRenderer() {
        return renderer;
    }

    public View createAdView(Context context, ViewGroup parent) {
        return renderer.createAdView(context, parent);
    }

    /** Taps on the view report a click until destroy. */
    public void prepare(View view) {
        // Only clicks are wired; onImpression is never called, unlike the real SDK, which reports
        // it once the view is seen.
        view.setOnClickListener(v -> {
            if (eventListener != null) {
                eventListener.onClick(v);
            }
        });
    }

    public void renderAdView(View view) {
        renderer.renderAdView(view, baseNativeAd);
    }

    public void destroy() {
        eventListener = null;
    }
}
