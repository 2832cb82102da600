/*
 * Displays an Appnext interstitial through its own showAd call, so no view is built and both
 * createView and bindView return null.
 */
package com.free.chat.messenge.messenger.ad.source.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.appnext.ads.interstitial.Interstitial;
import com.free.chat.messenge.messenger.ad.source.supers.AbstractAd;
import com.free.chat.messenge.messenger.ad.source.supers.AdRenderer;

public class AppnextInterstitialView extends AdRenderer {
    public AppnextInterstitialView(AbstractAd ad, Context context) {
        super(ad, context);
    }

    @Override public View createView(ViewGroup parent) {
        return null;
    }

    @Override public View bindView(Object ad) {
        Interstitial interstitialAd = (Interstitial) ad;
        // A null ad is skipped quietly. A non-null one gets showAd on each bindView call, with no
        // record kept of earlier calls.
        if (interstitialAd != null) {
            interstitialAd.showAd();
        }
        return null;
    }
}
