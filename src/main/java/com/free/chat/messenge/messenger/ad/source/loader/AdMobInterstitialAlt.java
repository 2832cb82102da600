/*
 * Requests an AdMob interstitial for the ad held by the base loader. When it loads, the
 * interstitial becomes the ad's data and the load listener is told. Once shown, its open,
 * leave-application and close callbacks are forwarded to AdEventDispatcher. load only starts the
 * request and returns.
 */
package com.free.chat.messenge.messenger.ad.source.loader;

import android.content.Context;

import com.free.chat.messenge.messenger.ad.source.core.AdEventDispatcher;
import com.free.chat.messenge.messenger.ad.source.supers.AbstractAd;
import com.free.chat.messenge.messenger.ad.source.supers.AdLoadListener;
import com.free.chat.messenge.messenger.ad.source.supers.AdLoader;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdMobInterstitialAlt extends AdLoader {

  public AdMobInterstitialAlt(AbstractAd ad) {
    super(ad);
  }

  @Override public void load(Context context, AdLoadListener listener) {
    final InterstitialAd interstitial = new InterstitialAd(context);
    interstitial.setAdUnitId(getAd().getAdId());
    interstitial.setAdListener(new AdListener() {
      @Override public void onAdLoaded() {
        super.onAdLoaded();
        // Set before onLoadSuccess so the listener finds the interstitial on the ad.
        getAd().setData(interstitial);
        listener.onLoadSuccess(AdMobInterstitialAlt.this, getAd());
      }

      @Override public void onAdOpened() {
        super.onAdOpened();
        AdEventDispatcher.onAdShown(getAd());
      }

      @Override public void onAdLeftApplication() {
        super.onAdLeftApplication();
        // A click is recorded when the user leaves the app through the ad.
        AdEventDispatcher.onAdClicked(getAd());
      }

      @Override public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        // Failure reaches the load listener with the error code converted to a string, for example
        // 0 becomes "0".
        listener.onLoadFailure(AdMobInterstitialAlt.this, getAd(), "" + errorCode);
      }

      @Override public void onAdClosed() {
        super.onAdClosed();
        AdEventDispatcher.onAdClosed(getAd());
      }
    });
    AdRequest adRequest = new AdRequest.Builder().build();
    interstitial.loadAd(adRequest);
  }
}
