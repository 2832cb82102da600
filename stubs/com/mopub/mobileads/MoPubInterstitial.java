// Stand-in for the MoPub SDK: a full-screen ad.
package com.mopub.mobileads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MoPubInterstitial {
    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public MoPubInterstitial(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Reports loaded, with this ad, on a later main-loop pass. */
    public void load() {
        handler.post(() -> {
            loaded = true;
            if (listener != null) {
                listener.onInterstitialLoaded(this);
            }
        });
    }

    /** Shows a loaded ad once: shown, then dismissed, each on a later pass. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        handler.post(() -> {
            if (listener != null) {
                listener.onInterstitialShown(this);
            }
        });
        // Dismissal is posted right after shown, unlike the real SDK, where it comes when the user
        // closes the ad; onInterstitialClicked and onInterstitialFailed are never called here.
        handler.post(() -> {
            if (listener != null) {
                listener.onInterstitialDismissed(this);
            }
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        loaded = false;
        listener = null;
    }
}
