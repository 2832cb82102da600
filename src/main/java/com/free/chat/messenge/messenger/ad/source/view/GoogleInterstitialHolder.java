/*
 * Shows a loaded Google interstitial instead of rendering a view. createView and bindView both
 * return null, and bindView calls show on the InterstitialAd passed as data.
 */
package com.free.chat.messenge.messenger.ad.source.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.free.chat.messenge.messenger.ad.source.supers.AbstractAd;
import com.free.chat.messenge.messenger.ad.source.supers.AdRenderer;
import com.google.android.gms.ads.InterstitialAd;

public class GoogleInterstitialHolder extends AdRenderer {


    public GoogleInterstitialHolder(AbstractAd ad, Context mContext) {
        super(ad,mContext);
    }


    @Override
    public View createView(ViewGroup parent) {
        return null;
    }


    @Override
    public View bindView(Object data) {
        InterstitialAd mInterstitialAd = (InterstitialAd)data;
        // Null data is skipped, so binding without a loaded ad shows nothing.
        if (mInterstitialAd != null) {
            mInterstitialAd.show();
        }
        // There is no view to return, because the interstitial displays itself.
        return null;
    }
}
