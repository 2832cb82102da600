/*
 * Loads an AdMob banner 60 dp tall that spans the available width, for the ad held by the base
 * loader. The view is given its unit id, size and listener before the request starts. On load it
 * is stored as the ad's data and the load listener is notified, on failure the error code goes to
 * the listener as text, and close and leave-application events go to AdEventDispatcher.
 */
package com.free.chat.messenge.messenger.ad.source.loader;

import android.content.Context;

import com.free.chat.messenge.messenger.ad.source.core.AdEventDispatcher;
import com.free.chat.messenge.messenger.ad.source.supers.AbstractAd;
import com.free.chat.messenge.messenger.ad.source.supers.AdLoadListener;
import com.free.chat.messenge.messenger.ad.source.supers.AdLoader;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdMobStandardBanner extends AdLoader {
  public AdMobStandardBanner(AbstractAd ad) {
    super(ad);
  }

  @Override public void load(Context context, AdLoadListener listener) {
    final AdView adView = new AdView(context);

    adView.setAdUnitId(getAd().getAdId());
    // FULL_WIDTH makes the SDK match the width of the container rather than use a fixed dp value.
    adView.setAdSize(new AdSize(AdSize.FULL_WIDTH, 60));

    adView.setAdListener(new AdListener() {
      @Override public void onAdClosed() {
        super.onAdClosed();
        AdEventDispatcher.onAdClosed(getAd());
      }

      @Override public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        listener.onLoadFailure(AdMobStandardBanner.this, getAd(), "" + errorCode);
      }

      @Override public void onAdLeftApplication() {
        super.onAdLeftApplication();
        AdEventDispatcher.onAdClicked(getAd());
      }

      @Override public void onAdLoaded() {
        super.onAdLoaded();
        getAd().setData(adView);
        listener.onLoadSuccess(AdMobStandardBanner.this, getAd());
      }

      @Override public void onAdOpened() {
        super.onAdOpened();
      }
    });

    AdRequest adRequest = new AdRequest.Builder().build();
    adView.loadAd(adRequest);
  }
}
