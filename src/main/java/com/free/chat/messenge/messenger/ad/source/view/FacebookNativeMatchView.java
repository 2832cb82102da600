/*
 * Renders a Facebook native ad inside the match layout rather than the shared frame. It extends
 * ViewAdRenderer, so the built view can also be fetched through createNativeView. createView
 * inflates layout_match_int, adds the Facebook native layout into its ad_container and caches the
 * asset views. bindView fills those views once from the NativeAd, registers clicks according to
 * the placement's click zone and reports the ad shown. Both bindView and createNativeView read
 * fields that createView sets.
 */
package com.free.chat.messenge.messenger.ad.source.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.free.app.messenge.messenger.R;
import com.free.chat.messenge.messenger.ad.config.AdConfig;
import com.free.chat.messenge.messenger.ad.source.core.AdEventDispatcher;
import com.free.chat.messenge.messenger.ad.source.supers.AbstractAd;
import com.free.chat.messenge.messenger.ad.source.supers.ViewAdRenderer;

import java.util.ArrayList;
import java.util.List;

public class FacebookNativeMatchView extends ViewAdRenderer {

    private ViewGroup rootView;
    private ViewGroup container;
    /**
     * Receives the AdChoices view at index 0 on each first bind.
     */
    private LinearLayout adChoicesContainer;
    private AdIconView iconView;
    private TextView titleView;
    private MediaView mediaView;
    private TextView socialContextView;
    private TextView bodyView;
    private Button callToActionButton;
    private TextView sponsoredLabelView;

    public FacebookNativeMatchView(AbstractAd ad, Context context) {
        super(ad, context);
    }

    @Override
    public View createView(ViewGroup parent) {
        if (parent != null) {
            Context context = parent.getContext();
            if (context != null && context instanceof Activity) {
                // For an Activity parent, the application context replaces the constructor context
                // for the inflation below and for the AdChoices view.
                setContext(context.getApplicationContext());
            }
        }
        rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.layout_match_int, parent, false);
        FrameLayout adContainer = rootView.findViewById(R.id.ad_container);
        // adContainer supplies only layout params, because attachToRoot is false; the result is
        // then added to adContainer.
        container = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.layout_facebook_native, adContainer, false);
        adContainer.addView(container);

        adChoicesContainer = container.findViewById(R.id.ad_choices_container);

        iconView = (AdIconView) container.findViewById(R.id.native_ad_icon);
        titleView = (TextView) container.findViewById(R.id.native_ad_title);
        mediaView = (MediaView) container.findViewById(R.id.native_ad_media);
        socialContextView = (TextView) container.findViewById(R.id.native_ad_social_context);
        bodyView = (TextView) container.findViewById(R.id.native_ad_body);
        sponsoredLabelView = (TextView) container.findViewById(R.id.native_ad_sponsored_label);
        callToActionButton = (Button) container.findViewById(R.id.native_ad_call_to_action);
        return rootView;
    }

    @Override
    public View bindView(Object ad) {
        NativeAd nativeAd = (NativeAd) ad;
        // A null ad yields null and leaves the view unbound.
        if (nativeAd == null) {
            return null;
        }
        // A tag on the root marks a bound ad, so repeat calls return the same view without
        // rebinding or reporting onAdShown again.
        if (rootView.getTag() != null) {
            return rootView;
        }
        rootView.setTag(ad);
        // Clears any earlier view registration of this NativeAd before it is registered on this
        // layout below.
        nativeAd.unregisterView();
        AdChoicesView adChoicesView = new AdChoicesView(getContext(), nativeAd, true);
        // Inserted at index 0, ahead of any other children of the AdChoices container.
        adChoicesContainer.addView(adChoicesView, 0);
        titleView.setText(nativeAd.getAdvertiserName());
        bodyView.setText(nativeAd.getAdBodyText());
        socialContextView.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's layout space when there is no call to
        // action.
        callToActionButton.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        callToActionButton.setText(nativeAd.getAdCallToAction());
        sponsoredLabelView.setText(nativeAd.getSponsoredTranslation());

        int clickZone = AdConfig.getAdClickZone(getAd().getPlacement());

        List<View> clickableViews = new ArrayList<>();
        // Zone 1 also passes the icon view. Every zone registers the media view with the title and
        // call-to-action as the clickable views.
        if (clickZone == 1) {
            clickableViews.add(titleView);
            clickableViews.add(callToActionButton);
            nativeAd.registerViewForInteraction(container, mediaView, iconView, clickableViews);
        } else {
            clickableViews.add(titleView);
            clickableViews.add(callToActionButton);
            nativeAd.registerViewForInteraction(container, mediaView, clickableViews);
        }
        // Reported only on the first bind, after click registration.
        AdEventDispatcher.onAdShown(getAd());

        return rootView;
    }

    /**
     * Returns the view built by createView, or null before createView has run. Every call reports
     * onAdShown, with no bound-tag check.
     */
    @Override public View createNativeView() {
        AdEventDispatcher.onAdShown(getAd());
        return rootView;
    }
}
