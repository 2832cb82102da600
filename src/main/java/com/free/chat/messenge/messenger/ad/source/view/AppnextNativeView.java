/*
 * Renders an Appnext native ad into the shared frame layout using one of two inner layouts.
 * createView inflates the frame, picks the no-image or full layout by placement, and caches each
 * asset view and the clickable list. bindView then fills those views once from the NativeAd,
 * registers clicks and the ad view, and reports the ad shown. Because bindView relies on the
 * cached views, createView must run first.
 */
package com.free.chat.messenge.messenger.ad.source.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.appnext.nativeads.MediaView;
import com.appnext.nativeads.NativeAd;
import com.appnext.nativeads.NativeAdView;
import com.free.app.messenge.messenger.R;
import com.free.chat.messenge.messenger.ad.config.AdLayoutConfig;
import com.free.chat.messenge.messenger.ad.source.core.AdEventDispatcher;
import com.free.chat.messenge.messenger.ad.source.supers.AbstractAd;
import com.free.chat.messenge.messenger.ad.source.supers.AdRenderer;

import java.util.ArrayList;

public class AppnextNativeView extends AdRenderer {
    View rootView;
    FrameLayout container;
    private NativeAdView nativeAdView;
    private MediaView mediaView;
    /**
     * Holds the install button and media view, which are the views registered for clicks in
     * bindView.
     */
    private ArrayList<View> clickableViews;
    private ImageView iconView;
    private TextView titleView;
    private TextView descriptionView;
    private Button installButton;
    private TextView ratingView;
    private ProgressBar progressBar;

    public AppnextNativeView(AbstractAd ad, Context context) {
        super(ad, context);
    }

    @Override
    public View createView(ViewGroup parent) {
        Context context = parent.getContext();
        // An Activity context from the parent replaces the constructor context, so the inflation
        // below uses that Activity.
        if (context != null && context instanceof Activity) {
            setContext(context);
        }
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_profit, parent, false);
        FrameLayout adContainer = rootView.findViewById(R.id.ad_container);
        // With attachToRoot true, inflate returns adContainer itself rather than the inflated
        // layout's root. container therefore refers to the outer ad_container FrameLayout, and the
        // findViewById calls below search the layout inflated inside it.
        if (AdLayoutConfig.isNoImagePlacement(getAd().getPlacement())) {
            container = (FrameLayout) LayoutInflater.from(getContext())
                    .inflate(R.layout.appnext_native_no_image, adContainer, true);
        } else {
            container = (FrameLayout) LayoutInflater.from(getContext())
                    .inflate(R.layout.appnext_native, adContainer, true);
        }

        nativeAdView = container.findViewById(R.id.na_view);
        iconView = container.findViewById(R.id.na_icon);
        titleView = container.findViewById(R.id.na_title);
        mediaView = container.findViewById(R.id.na_media);
        progressBar = container.findViewById(R.id.progressBar);
        installButton = container.findViewById(R.id.install);
        ratingView = container.findViewById(R.id.rating);
        descriptionView = container.findViewById(R.id.description);
        clickableViews = new ArrayList<>();
        clickableViews.add(installButton);
        clickableViews.add(mediaView);
        return rootView;
    }

    @Override public View bindView(Object ad) {
        NativeAd nativeAd = (NativeAd) ad;
        // The install button's tag marks an already bound ad
        if (installButton.getTag() != null) {
            return rootView;
        }
        // The tag is set before any binding work, so a second bindView call on this renderer
        // returns early, even when it is given a different ad.
        installButton.setTag(nativeAd);
        // Hides the progress bar once ad content is being bound.
        progressBar.setVisibility(View.GONE);
        nativeAd.downloadAndDisplayImage(iconView, nativeAd.getIconURL());
        titleView.setText(nativeAd.getAdTitle());
        nativeAd.setMediaView(mediaView);
        ratingView.setText(nativeAd.getStoreRating());
        descriptionView.setText(nativeAd.getAdDescription());
        // Clicks are tracked only on the install button and the media view collected in
        // createView.
        nativeAd.registerClickableViews(clickableViews);
        nativeAd.setNativeAdView(nativeAdView);
        AdEventDispatcher.onAdShown(getAd());
        return rootView;
    }
}
