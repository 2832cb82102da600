/*
 * Shows a Google NativeExpressAdView inside an inflated layout_profit. createView keeps the root
 * and its ad_container, and it must run before bindView. bindView empties any parent the ad view
 * already has, adds the view as the container's only child, reports the ad as shown and returns
 * the root.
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
import com.google.android.gms.ads.NativeExpressAdView;

public class NativeExpressHolder extends AdRenderer{

    View rootView;
    /**
     * Typed as FrameLayout, unlike the ViewGroup in the banner holders; set by createView.
     */
    FrameLayout adContainer;

    public NativeExpressHolder(AbstractAd ad, Context mContext) {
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
        NativeExpressAdView newAdView = (NativeExpressAdView)data;
        ViewParent parent = newAdView.getParent();
        // The ad view's existing parent, cast to FrameLayout, is emptied so the view can take a
        // new parent.
        if(null != parent) {
            ((FrameLayout)parent).removeAllViews();
        }
        // The container is cleared so that only the new ad view remains after a rebind.
        adContainer.removeAllViews();
        adContainer.addView(newAdView);
        // A shown event is reported each time the view is bound.
        AdEventDispatcher.onAdShown(getAd());
        return rootView;
    }
}
