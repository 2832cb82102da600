/*
 * Hosts a loaded AdMob banner in the shared frame layout. createView inflates that frame and
 * stores its ad_container, and bindView moves the banner there, reports it shown and hands back
 * the frame. bindView depends on the container that createView stores.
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

public class AdmobBannerView extends AdRenderer {
    View rootView;
    ViewGroup container;

    public AdmobBannerView(AbstractAd ad, Context context) {
        super(ad, context);
    }

    @Override
    public View createView(ViewGroup parent) {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_profit, parent, false);
        container = rootView.findViewById(R.id.ad_container);
        return rootView;
    }

    @Override
    public View bindView(Object ad) {
        AdView adView = (AdView) ad;
        ViewParent parent = adView.getParent();
        // Emptying the banner's previous FrameLayout parent first avoids adding a view that is
        // still attached. The container is also emptied, so only this banner remains in it.
        if (parent != null) {
            ((FrameLayout)parent).removeAllViews();
        }
        container.removeAllViews();
        container.addView(adView);
        AdEventDispatcher.onAdShown(getAd());
        return rootView;
    }
}
