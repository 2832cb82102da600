/*
 * Builds and binds a Facebook native banner ad inside the shared frame layout. createView inflates
 * the frame, adds the native banner layout to its ad_container, and caches the title, social
 * context, sponsored label, icon, call-to-action and AdChoices container. bindView fills those
 * views once from the NativeBannerAd, registers it for interaction and reports the ad shown. The
 * click zone configured for the placement decides which views take clicks, and createView must run
 * first because bindView reads the cached views.
 */
package com.free.chat.messenge.messenger.ad.source.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeBannerAd;
import com.free.app.messenge.messenger.R;
import com.free.chat.messenge.messenger.ad.config.AdConfig;
import com.free.chat.messenge.messenger.ad.source.core.AdEventDispatcher;
import com.free.chat.messenge.messenger.ad.source.supers.AbstractAd;
import com.free.chat.messenge.messenger.ad.source.supers.AdRenderer;

import java.util.ArrayList;
import java.util.List;

public class FacebookNativeBannerView extends AdRenderer {
    private ViewGroup rootView;
    private ViewGroup container;
    private RelativeLayout adChoicesContainer;
    private AdIconView iconView;
    private TextView titleView;
    private TextView socialContextView;
    private Button callToActionButton;
    private TextView sponsoredLabelView;

    public FacebookNativeBannerView(AbstractAd ad, Context context) {
        super(ad, context);
    }

    @Override
    public View createView(ViewGroup parent) {
        if (parent != null) {
            Context context = parent.getContext();
            if (context != null && context instanceof Activity) {
                // Only an Activity parent context triggers the switch, and the application context
                // is stored rather than the Activity itself.
                setContext(context.getApplicationContext());
            }
        }
        rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.layout_profit, parent, false);
        FrameLayout adContainer = rootView.findViewById(R.id.ad_container);
        // adContainer supplies only layout params, because attachToRoot is false; the result is
        // then added to adContainer.
        container = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.layout_facebook_native_banner, adContainer, false);
        adContainer.addView(container);
        adChoicesContainer = container.findViewById(R.id.ad_choices_container);
        titleView = (TextView) container.findViewById(R.id.native_ad_title);
        socialContextView = (TextView) container.findViewById(R.id.native_ad_social_context);
        sponsoredLabelView = (TextView) container.findViewById(R.id.native_ad_sponsored_label);
        iconView = (AdIconView) container.findViewById(R.id.native_icon_view);
        callToActionButton = (Button) container.findViewById(R.id.native_ad_call_to_action);
        return rootView;
    }

    @Override
    public View bindView(Object ad) {
        NativeBannerAd nativeBannerAd = (NativeBannerAd) ad;
        // A null ad returns null without touching the views or the tag.
        if (nativeBannerAd == null) {
            return null;
        }
        // The root's tag marks a bound ad. A later call returns the same view unchanged, so
        // AdChoices is not added twice and onAdShown is not reported again.
        if (rootView.getTag() != null) {
            return rootView;
        }
        rootView.setTag(ad);

        AdChoicesView adChoicesView = new AdChoicesView(getContext(), nativeBannerAd, true);
        // Index 0 places the AdChoices view first inside its container.
        adChoicesContainer.addView(adChoicesView, 0);

        callToActionButton.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action.
        callToActionButton.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        titleView.setText(nativeBannerAd.getAdvertiserName());
        socialContextView.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabelView.setText(nativeBannerAd.getSponsoredTranslation());

        int clickZone = AdConfig.getAdClickZone(getAd().getPlacement());

        List<View> clickableViews = new ArrayList<>();
        // Zone 1 registers the title and call-to-action as the only clickable views within
        // container. Any other zone value uses the overload that takes no view list.
        if (clickZone == 1) {
            clickableViews.add(titleView);
            clickableViews.add(callToActionButton);
            nativeBannerAd.registerViewForInteraction(container, iconView, clickableViews);
        } else {
            clickableViews.add(titleView);
            clickableViews.add(callToActionButton);
            nativeBannerAd.registerViewForInteraction(container, iconView);
        }
        AdEventDispatcher.onAdShown(getAd());

        return rootView;
    }

}
