// Stand-in for the Facebook Audience Network SDK: the ad's choices badge, a solid "Ad" placeholder.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdChoicesView extends TextView {
    /**
     * Tapping does nothing, unlike the real badge.
     */
    public AdChoicesView(Context context, NativeAdBase nativeAd, boolean expandable) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.DKGRAY);
        setBackgroundColor(Color.LTGRAY);
    }
}
