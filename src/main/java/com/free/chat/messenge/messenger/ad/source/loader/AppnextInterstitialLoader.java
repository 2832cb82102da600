/*
 * Loads an Appnext interstitial for the AbstractAd this loader wraps and routes the SDK's
 * callbacks back into the ad framework. Each load call builds one Interstitial from the ad's id
 * and registers every callback before it calls loadAd. The method then returns, and results arrive
 * later through those callbacks. A successful load stores the Interstitial as the ad's data and
 * reports success to the listener, while an error reports failure. Clicks, opens and closes go to
 * AdEventDispatcher as click, shown and closed events.
 */
package com.free.chat.messenge.messenger.ad.source.loader;

import android.content.Context;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;
import com.free.chat.messenge.messenger.ad.source.core.AdEventDispatcher;
import com.free.chat.messenge.messenger.ad.source.supers.AbstractAd;
import com.free.chat.messenge.messenger.ad.source.supers.AdLoadListener;
import com.free.chat.messenge.messenger.ad.source.supers.AdLoader;

public class AppnextInterstitialLoader extends AdLoader {

    public AppnextInterstitialLoader(AbstractAd ad) {
        super(ad);
    }

    @Override
    public void load(Context context, final AdLoadListener listener) {
        // A new Interstitial is made on each call, so each load has its own callbacks bound to the
        // listener passed in.
        final Interstitial interstitial = new Interstitial(context, getAd().getAdId());

        interstitial.setOnAdClickedCallback(new OnAdClicked() {
            @Override
            public void adClicked() {
                AdEventDispatcher.onAdClicked(getAd());
            }
        });
        interstitial.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                AdEventDispatcher.onAdClosed(getAd());
            }
        });
        interstitial.setOnAdLoadedCallback(new OnAdLoaded() {
            @Override
            public void adLoaded(String placementID) {
                // The data is set before onLoadSuccess, so the listener already finds the loaded
                // Interstitial on the ad.
                getAd().setData(interstitial);
                listener.onLoadSuccess(AppnextInterstitialLoader.this,getAd());
            }
        });
        interstitial.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String error) {
                // Joining with an empty string passes a null error on as the text "null" rather
                // than as null.
                listener.onLoadFailure(AppnextInterstitialLoader.this,getAd(),""+error);
            }
        });

        interstitial.setOnAdOpenedCallback(new OnAdOpened() {
            @Override
            public void adOpened() {
                // Opening the interstitial is reported as the ad being shown.
                AdEventDispatcher.onAdShown(getAd());
            }
        });
        // loadAd comes last, so any result it reports reaches the callbacks registered above.
        interstitial.loadAd();
    }
}
