/*
 * Places a loaded Google Mobile Ads AdView in the ad_container of an inflated layout_profit.
 * createView must run first, since it sets rootView and adContainer for bindView. bindView removes
 * the AdView from any previous parent, adds it as the container's sole child, reports the ad as
 * shown and returns the root view.
 */
package com.free.chat.messenge.messenger.ad.source.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.free.app.messenge.messenger.R;
import com.free.chat.messenge.messenger.ad.source.core.AdEventDispatcher;
import com.free.chat.messenge.messenger.ad.source.supers.AbstractAd;
import com.free.chat.messenge.messenger.ad.source.supers.AdRenderer;
import com.google.android.gms.ads.AdView;

public class GoogleBannerHolderAlt extends AdRenderer {

    View rootView;
    /**
     * Filled by createView, and null before it.
     */
    ViewGroup adContainer;

    public GoogleBannerHolderAlt(AbstractAd ad, Context mContext) {
        super(ad,mContext);
    }


    @Override
    public View createView(ViewGroup parent) {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_profit,parent,false);
        adContainer = rootView.findViewById(com.facebook.ads.R.id.ad_container);
        return rootView;
    }


    @Override
    public View bindView(Object data) {
        AdView newAdView = (AdView)data;
        ViewParent parent = newAdView.getParent();
        // The AdView can belong to only one parent, so its current parent, cast to FrameLayout, is
        // emptied before the view is moved.
        if(null != parent) {
            ((FrameLayout)parent).removeAllViews();
        }
        // Emptying the container first keeps one AdView in it even after several binds.
        adContainer.removeAllViews();
        adContainer.addView(newAdView);
        // Each bind reports a shown event after the view is added.
        AdEventDispatcher.onAdShown(getAd());
        return rootView;
    }
}
