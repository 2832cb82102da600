// Stand-in for the Google Mobile Ads SDK (old API): the shared ad view, a solid "Ad" placeholder.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public abstract class BaseAdView extends TextView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener adListener;

    BaseAdView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.DKGRAY);
        setBackgroundColor(Color.LTGRAY);
        // A tap opens the ad and leaves the app.
        setOnClickListener(v -> {
            if (adListener != null) {
                adListener.onAdOpened();
                adListener.onAdLeftApplication();
            }
        });
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        float density = getResources().getDisplayMetrics().density;
        if (adSize.width > 0) {
            setMinimumWidth((int) (adSize.width * density));
        }
        setMinimumHeight((int) (adSize.height * density));
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Reports loaded on a later main-loop pass. */
    public void loadAd(AdRequest adRequest) {
        // Always reports loaded and never calls onAdFailedToLoad, and it does not check that an ad
        // unit ID and size were set, as the real SDK does.
        handler.post(() -> {
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        adListener = null;
    }
}
