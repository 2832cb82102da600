// Stand-in for the Facebook Audience Network SDK: a native ad with media.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    /**
     * Always null here; the real SDK gives the ad's body text.
     */
    public String getAdBodyText() {
        return null;
    }

    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView adIconView,
            List<View> clickableViews) {
        registerClicks(clickableViews);
    }

    public void registerViewForInteraction(View view, MediaView mediaView, List<View> clickableViews) {
        registerClicks(clickableViews);
    }
}
