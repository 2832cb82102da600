/*
 * Loads an AdMob native express view sized to the device screen for the ad held by the base
 * loader. load reads the default display's metrics, derives a width and height in dp and clamps
 * both, then configures the view and starts the request. The loaded view is stored as the ad's
 * data and reported through the load listener, and close and leave-application events go to
 * AdEventDispatcher.
 */
package com.free.chat.messenge.messenger.ad.source.loader;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.free.chat.messenge.messenger.ad.loader.AdSizeUtil;
import com.free.chat.messenge.messenger.ad.source.core.AdEventDispatcher;
import com.free.chat.messenge.messenger.ad.source.supers.AbstractAd;
import com.free.chat.messenge.messenger.ad.source.supers.AdLoadListener;
import com.free.chat.messenge.messenger.ad.source.supers.AdLoader;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;

public class AdMobNativeExpress extends AdLoader {
  public AdMobNativeExpress(AbstractAd ad) {
    super(ad);
  }

  @Override public void load(Context context, AdLoadListener listener) {
    final NativeExpressAdView adView = new NativeExpressAdView(context);

    final String adId = getAd().getAdId();
    AdSize adSize;
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    Display display = wm.getDefaultDisplay();
    DisplayMetrics outMetrics = new DisplayMetrics();
    display.getMetrics(outMetrics);

    // Screen width converted by AdSizeUtil.pxToDp, minus 20, kept within 280 to 1200; e.g. 411
    // gives 391.
    int dpWidth = AdSizeUtil.pxToDp(context, outMetrics.widthPixels) - 20;
    if (dpWidth < 280) {
      dpWidth = 280;
    } else if (dpWidth > 1200) {
      dpWidth = 1200;
    }

    // Height is the width times 159/320 minus 20, in integer math: 391 gives 62169 / 320 = 194,
    // minus 20 is 174, which is raised to the floor of 250. Widths up to 544 all end at 250, and
    // 1200 gives 576.
    int dpHeight = dpWidth * 159 / 320 - 20;
    if (dpHeight < 250) {
      dpHeight = 250;
    } else if (dpHeight > 1200) {
      dpHeight = 1200;
    }

    adSize = new AdSize(dpWidth, dpHeight);
    AdRequest adRequest = new AdRequest.Builder().build();

    adView.setAdUnitId(adId);
    adView.setAdSize(adSize);

    adView.setAdListener(new AdListener() {
      @Override public void onAdClosed() {
        super.onAdClosed();
        AdEventDispatcher.onAdClosed(getAd());
      }

      @Override public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        listener.onLoadFailure(AdMobNativeExpress.this, getAd(), "" + errorCode);
      }

      @Override public void onAdLeftApplication() {
        super.onAdLeftApplication();
        AdEventDispatcher.onAdClicked(getAd());
      }

      @Override public void onAdLoaded() {
        super.onAdLoaded();
        getAd().setData(adView);
        listener.onLoadSuccess(AdMobNativeExpress.this, getAd());
      }

      @Override public void onAdOpened() {
        super.onAdOpened();
      }
    });

    adView.loadAd(adRequest);
  }
}
