// Stand-in for the Facebook Audience Network SDK: what NativeAd and NativeBannerAd share.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class NativeAdBase implements Ad {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private final List<View> registeredViews = new ArrayList<>();
    private NativeAdListener adListener;

    NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    /** Reports loaded, with this ad, on a later main-loop pass. */
    public void loadAd() {
        // Always reports loaded; onError and onMediaDownloaded are never called, unlike the real
        // SDK.
        handler.post(() -> {
            if (adListener != null) {
                adListener.onAdLoaded(this);
            }
        });
    }

    /** The stand-in carries no content beyond its placeholder title. */
    public String getAdvertiserName() {
        return "Ad";
    }

    public String getAdSocialContext() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public boolean hasCallToAction() {
        return getAdCallToAction() != null;
    }

    public String getSponsoredTranslation() {
        return null;
    }

    /** Taps on the given views report a click until unregisterView or destroy. */
    void registerClicks(List<View> views) {
        unregisterView();
        registeredViews.addAll(views);
        for (View view : registeredViews) {
            view.setOnClickListener(v -> {
                if (adListener != null) {
                    adListener.onAdClicked(this);
                }
            });
        }
    }

    public void unregisterView() {
        for (View view : registeredViews) {
            view.setOnClickListener(null);
        }
        registeredViews.clear();
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        unregisterView();
        adListener = null;
    }
}
