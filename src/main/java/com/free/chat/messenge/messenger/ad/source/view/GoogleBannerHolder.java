/*
 * Renders a loaded Google Mobile Ads AdView inside an inflated layout_profit. createView inflates
 * the layout and keeps its root and ad_container, and bindView must come after it because it uses
 * both. bindView detaches the AdView from any earlier parent, makes it the container's only child,
 * reports the ad as shown and returns the root.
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

public class GoogleBannerHolder extends AdRenderer {

    View rootView;
    /**
     * Set by createView, and null until it runs.
     */
    ViewGroup adContainer;

    public GoogleBannerHolder(AbstractAd ad, Context mContext) {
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
        // A view can have only one parent, so the AdView's old parent, cast to FrameLayout, is
        // emptied first.
        if(null != parent) {
            ((FrameLayout)parent).removeAllViews();
        }
        // Clearing the container leaves the new AdView as its only child on a repeated bind.
        adContainer.removeAllViews();
        adContainer.addView(newAdView);
        // The shown event is sent on each bind, once the view is in place.
        AdEventDispatcher.onAdShown(getAd());
        return rootView;
    }
}
