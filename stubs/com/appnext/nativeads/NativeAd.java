// Stand-in for the Appnext SDK: a native ad; it carries only its placeholder title.
package com.appnext.nativeads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class NativeAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private final List<View> clickableViews = new ArrayList<>();
    private NativeAdListener adListener;
    private int privacyPolicyColor;
    private int privacyPolicyPosition;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setPrivacyPolicyColor(int color) {
        privacyPolicyColor = color;
    }

    public void setPrivacyPolicyPosition(int position) {
        privacyPolicyPosition = position;
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    /** Reports loaded, with this ad, on a later main-loop pass. */
    public void loadAd(NativeAdRequest request) {
        // The request is ignored and the load always succeeds without a fetch; the SDK builds its
        // request from these settings and can report onError.
        handler.post(() -> {
            if (adListener != null) {
                adListener.onAdLoaded(this);
            }
        });
    }

    public String getAdTitle() {
        // Fixed title, unlike the SDK, which returns the loaded ad's title; the getters below give
        // null.
        return "Ad";
    }

    public String getAdDescription() {
        return null;
    }

    public String getStoreRating() {
        return null;
    }

    public String getIconURL() {
        return null;
    }

    /** Nothing is fetched: the image view gets a solid placeholder. */
    public void downloadAndDisplayImage(ImageView imageView, String url) {
        imageView.setImageDrawable(new ColorDrawable(Color.LTGRAY));
    }

    /** The media view already shows its placeholder. */
    public void setMediaView(MediaView mediaView) {
    }

    /** Taps on these views report a click until destroy. */
    public void registerClickableViews(List<View> views) {
        clickableViews.addAll(views);
        for (View view : views) {
            view.setOnClickListener(v -> {
                if (adListener != null) {
                    adListener.onAdClicked(this);
                }
            });
        }
    }

    /** Once the ad has its view, the impression is reported on a later pass. */
    public void setNativeAdView(NativeAdView nativeAdView) {
        handler.post(() -> {
            if (adListener != null) {
                adListener.adImpression(this);
            }
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        for (View view : clickableViews) {
            view.setOnClickListener(null);
        }
        clickableViews.clear();
        adListener = null;
    }
}
