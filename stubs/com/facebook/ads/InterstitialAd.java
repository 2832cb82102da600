// Stand-in for the Facebook Audience Network SDK: a full-screen ad.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private InterstitialAdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    /** Reports loaded, with this ad, on a later main-loop pass. */
    public void loadAd() {
        handler.post(() -> {
            loaded = true;
            if (adListener != null) {
                adListener.onAdLoaded(this);
            }
        });
    }

    /** Shows a loaded ad once: displayed, then dismissed, each on a later pass. */
    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        handler.post(() -> {
            if (adListener != null) {
                adListener.onInterstitialDisplayed(this);
            }
        });
        // Dismissal is posted right after display, unlike the real SDK, where it comes only when
        // the user closes the ad.
        handler.post(() -> {
            if (adListener != null) {
                adListener.onInterstitialDismissed(this);
            }
        });
        return true;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        loaded = false;
        adListener = null;
    }
}
