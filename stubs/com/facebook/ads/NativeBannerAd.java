// Stand-in for the Facebook Audience Network SDK: a native banner ad (icon, no media).
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.Collections;
import java.util.List;

public class NativeBannerAd extends NativeAdBase {
    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }

    /**
     * Ignores adIconView; the real SDK draws the ad's icon into it.
     */
    public void registerViewForInteraction(View view, AdIconView adIconView, List<View> clickableViews) {
        registerClicks(clickableViews);
    }

    /** With no clickable views given, the whole ad view takes taps. */
    public void registerViewForInteraction(View view, AdIconView adIconView) {
        registerClicks(Collections.singletonList(view));
    }
}
