/*
 * Loads a MoPub interstitial for the ad held by the base loader and maps its listener onto the
 * app's load results and ad events. The interstitial is created with the ad's unit id and its
 * listener is attached before load() is called, so no callback is missed. A load stores the
 * interstitial on the ad before success is reported, and shown, clicked and dismissed go to
 * AdEventDispatcher as shown, clicked and closed.
 */
package com.free.chat.messenge.messenger.ad.source.loader;

import android.content.Context;

import com.free.chat.messenge.messenger.ad.source.core.AdEventDispatcher;
import com.free.chat.messenge.messenger.ad.source.supers.AbstractAd;
import com.free.chat.messenge.messenger.ad.source.supers.AdLoadListener;
import com.free.chat.messenge.messenger.ad.source.supers.AdLoader;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

public class MoPubInterstitialAdapter extends AdLoader {
  public MoPubInterstitialAdapter(AbstractAd ad) {
    super(ad);
  }

  @Override public void load(Context context, AdLoadListener listener) {
    final MoPubInterstitial moPubInterstitial =
        new MoPubInterstitial(context, getAd().getAdId());
    moPubInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
      @Override public void onInterstitialLoaded(MoPubInterstitial moPubInterstitial) {
        getAd().setData(moPubInterstitial);
        listener.onLoadSuccess(MoPubInterstitialAdapter.this, getAd());
      }

      @Override
      public void onInterstitialFailed(MoPubInterstitial moPubInterstitial, MoPubErrorCode errorCode) {
        // The name of the error enum constant is the failure text passed to the listener.
        listener.onLoadFailure(MoPubInterstitialAdapter.this, getAd(), errorCode.name());
      }

      @Override public void onInterstitialShown(MoPubInterstitial moPubInterstitial) {
        AdEventDispatcher.onAdShown(getAd());
      }

      @Override public void onInterstitialClicked(MoPubInterstitial moPubInterstitial) {
        AdEventDispatcher.onAdClicked(getAd());
      }

      @Override public void onInterstitialDismissed(MoPubInterstitial moPubInterstitial) {
        AdEventDispatcher.onAdClosed(getAd());
      }
    });
    moPubInterstitial.load();
  }
}
