/*
 * Shows an AdMob interstitial, which draws itself outside any layout. For that reason createView
 * returns no view, and bindView returns null after calling show().
 */
package com.free.chat.messenge.messenger.ad.source.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.free.chat.messenge.messenger.ad.source.supers.AbstractAd;
import com.free.chat.messenge.messenger.ad.source.supers.AdRenderer;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobInterstitialView extends AdRenderer {
    public AdmobInterstitialView(AbstractAd ad, Context context) {
        super(ad, context);
    }

    @Override
    public View createView(ViewGroup parent) {
        return null;
    }

    @Override
    public View bindView(Object ad) {
        InterstitialAd interstitialAd = (InterstitialAd) ad;
        // Null input skips show(), and each non-null call runs show() again.
        if (interstitialAd != null) {
            interstitialAd.show();
        }
        return null;
    }
}
