// Stand-in for the Appnext SDK: a full-screen ad.
package com.appnext.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;

public class Interstitial {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private OnAdClicked onAdClicked;
    private OnAdClosed onAdClosed;
    private OnAdError onAdError;
    private OnAdLoaded onAdLoaded;
    private OnAdOpened onAdOpened;
    private boolean loaded;

    public Interstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setOnAdClickedCallback(OnAdClicked callback) {
        onAdClicked = callback;
    }

    public void setOnAdClosedCallback(OnAdClosed callback) {
        onAdClosed = callback;
    }

    public void setOnAdErrorCallback(OnAdError callback) {
        onAdError = callback;
    }

    public void setOnAdLoadedCallback(OnAdLoaded callback) {
        onAdLoaded = callback;
    }

    public void setOnAdOpenedCallback(OnAdOpened callback) {
        onAdOpened = callback;
    }

    /** Reports loaded on a later main-loop pass. */
    public void loadAd() {
        // Always succeeds without a network fetch and never calls onAdError, unlike the SDK, which
        // reports failed requests.
        handler.post(() -> {
            loaded = true;
            if (onAdLoaded != null) {
                onAdLoaded.adLoaded(placementId);
            }
        });
    }

    /** Shows a loaded ad once: opened, then closed, each on a later pass. */
    public void showAd() {
        if (!loaded) {
            return;
        }
        loaded = false;
        handler.post(() -> {
            if (onAdOpened != null) {
                onAdOpened.adOpened();
            }
        });
        // Closed follows opened with no user action, unlike the SDK, where closing waits until the
        // user dismisses the full-screen ad.
        handler.post(() -> {
            if (onAdClosed != null) {
                onAdClosed.onAdClosed();
            }
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        loaded = false;
    }
}
