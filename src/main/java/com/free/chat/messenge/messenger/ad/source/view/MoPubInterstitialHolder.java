/*
 * Displays a loaded MoPub interstitial. It has no view of its own, so createView returns null, and
 * bindView casts the data to MoPubInterstitial, calls show and returns null.
 */
package com.free.chat.messenge.messenger.ad.source.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.free.chat.messenge.messenger.ad.source.supers.AbstractAd;
import com.free.chat.messenge.messenger.ad.source.supers.AdRenderer;
import com.mopub.mobileads.MoPubInterstitial;

public class MoPubInterstitialHolder extends AdRenderer {


    public MoPubInterstitialHolder(AbstractAd ad, Context mContext) {
        super(ad,mContext);
    }


    @Override
    public View createView(ViewGroup parent) {
        return null;
    }


    @Override
    public View bindView(Object data) {
        MoPubInterstitial mMoPubInterstitial = (MoPubInterstitial)data;
        // show is called without a null check, so the data must be a non-null MoPubInterstitial
        // here.
        mMoPubInterstitial.show();
        return null;
    }
}
