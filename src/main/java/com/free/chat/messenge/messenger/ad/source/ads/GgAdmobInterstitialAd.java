/*
 * AdMob interstitial ad model rendered by AdmobInterstitialView. It counts as expired once clicked
 * and is flagged interstitial and AdMob.
 */
package com.free.chat.messenge.messenger.ad.source.ads;

import android.content.Context;

import com.free.chat.messenge.messenger.ad.source.supers.AbstractAd;
import com.free.chat.messenge.messenger.ad.source.supers.AdRenderer;
import com.free.chat.messenge.messenger.ad.source.view.AdmobInterstitialView;

public class GgAdmobInterstitialAd extends AbstractAd {
    public GgAdmobInterstitialAd(int placement) {
        super(placement);
    }

    @Override
    public AdRenderer createRenderer(Context context) {
        return new AdmobInterstitialView(this, context);
    }

    @Override
    public boolean isExpired() {
        // There is no time limit; only a click marks this ad expired.
        return isClicked();
    }

    /**
     * destroy releases no SDK object for this type; it reads nothing from the ad's data.
     */
    @Override
    public void destroy() {

    }

    @Override
    public boolean isInterstitial() {
        return true;
    }

    @Override
    public boolean isAdmob() {
        return true;
    }
}
