/*
 * Shows a Facebook interstitial full screen and, for one placement, schedules a later check on
 * whether the ad was shown. bindView calls show(), and only when that returns true does
 * scheduleAutoCancel post autoCancelTask on the main looper. When the task runs it reads the shown
 * flag again, and if the ad is still not shown it calls finishAdActivities and reports a stats
 * event carrying the placement.
 */
package com.free.chat.messenge.messenger.ad.source.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.InterstitialAd;
import com.free.chat.messenge.messenger.ad.config.AdConfig;
import com.free.chat.messenge.messenger.ad.config.AdStatsReporter;
import com.free.chat.messenge.messenger.core.lifecycle.AppLifecycleManager;
import com.free.chat.messenge.messenger.ad.source.supers.AbstractAd;
import com.free.chat.messenge.messenger.ad.source.supers.AdRenderer;

import java.util.HashMap;

public class FacebookInterstitialView extends AdRenderer {
    /**
     * Runs on the main thread after the delay. If the ad is shown by then, it does nothing.
     */
    private final Runnable autoCancelTask = new Runnable() {
        @Override public void run() {
            if (!getAd().isShown()) {
                AppLifecycleManager.getInstance().finishAdActivities();
                HashMap<String, String> params = new HashMap<>();
                params.put("position", String.valueOf(getAd().getPlacement()));
                AdStatsReporter.reportEvent("fb_int_auto_cancel", params);
            }
        }
    };

    public FacebookInterstitialView(AbstractAd ad, Context context) {
        super(ad, context);
    }

    @Override
    public View createView(ViewGroup parent) {
        return null;
    }

    @Override
    public View bindView(Object ad) {
        InterstitialAd interstitialAd = (InterstitialAd) ad;
        if (interstitialAd.show()) {
            scheduleAutoCancel();
        }
        return null;
    }

    // For placement 9, cancels the interstitial after the configured number of seconds if it is still not shown
    private void scheduleAutoCancel() {
        if (getAd().isShown()) {
            return;
        }
        // The delay in seconds comes from config, and zero or a negative value turns the timer
        // off. For example, a value of 5 gives a 5000 ms post.
        int autoCancelSeconds = AdConfig.getFbIntShowTime();
        if (autoCancelSeconds <= 0) {
            return;
        }

        if (getAd().getPlacement() == 9) {
            new Handler(Looper.getMainLooper()).postDelayed(autoCancelTask, autoCancelSeconds * 1000L);
        }
    }
}
