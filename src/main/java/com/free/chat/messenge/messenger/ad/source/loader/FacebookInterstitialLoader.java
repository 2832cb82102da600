/*
 * Loads a Facebook Audience Network interstitial for the wrapped AbstractAd behind the same gate
 * as the other Facebook loaders. An empty ad id fails at once, and when AdStateStore.isExpired is
 * false only onLoadStart is called. An id already held in AdStateStore fails with a fixed message.
 * Otherwise the package-and-id pair is reported to AdStatsReporter and an InterstitialAd is
 * requested. Its listener stores the ad as data and reports success; on failure it reports the
 * error code and records codes 1002 and 1203 in AdStateStore. Dismiss, error and click also mark
 * the ad as shown, and dismiss and click are sent to AdEventDispatcher.
 */
package com.free.chat.messenge.messenger.ad.source.loader;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.free.chat.messenge.messenger.ad.config.AdAppUtils;
import com.free.chat.messenge.messenger.ad.config.AdStatsReporter;
import com.free.chat.messenge.messenger.ad.source.core.AdEventDispatcher;
import com.free.chat.messenge.messenger.ad.source.render.AdStateStore;
import com.free.chat.messenge.messenger.ad.source.supers.AbstractAd;
import com.free.chat.messenge.messenger.ad.source.supers.AdLoadListener;
import com.free.chat.messenge.messenger.ad.source.supers.AdLoader;

import java.util.HashMap;

public class FacebookInterstitialLoader extends AdLoader {

    @Override
    public long getCoolDownMillis() {
        // The cool-down is 15 * 1000 = 15000 ms.
        return 15 * 1000;
    }

    public FacebookInterstitialLoader(AbstractAd ad) {
        super(ad);
    }

    @Override
    public void load(final Context context, final AdLoadListener listener) {
        final String adId = getAd().getAdId();
        // Without an id no InterstitialAd can be built, so the call fails with a fixed message
        // before any store check.
        if(TextUtils.isEmpty(adId)){
            listener.onLoadFailure(FacebookInterstitialLoader.this,getAd(),"key为空");
        }else{
            // A false isExpired ends the call after onLoadStart, with no request and no later
            // success or failure.
            if(!AdStateStore.isExpired(context)){
                listener.onLoadStart(FacebookInterstitialLoader.this);
            }else {
                // An id that the store already holds is rejected here without reaching the SDK.
                if(AdStateStore.containsAdId(context, adId)){
                    AdStateStore.addAdId(context,adId);
                    listener.onLoadFailure(FacebookInterstitialLoader.this, getAd(), "这是一个被标记的1203key");
                }else{
                    HashMap<String,String> map = new HashMap<>();
                    // The reported value is the package name, an underscore, then the ad id.
                    map.put("pkg_and_id",AdAppUtils.getPackageName()+"_"+adId);
                    AdStatsReporter.reportEvent("current_pkg_and_fbappid",map);
                    final InterstitialAd interstitialAd = new InterstitialAd(context, adId);
                    interstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                            // The display callback only logs, and no shown event is dispatched
                            // from here.
                            Log.e("TAG", "Interstitial ad displayed.");
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            Log.e("TAG", "Interstitial ad dismissed.");
                            // The shown flag is set before the closed event, so handlers of that
                            // event already see it.
                            getAd().setShown(true);
                            AdEventDispatcher.onAdClosed(getAd());
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            Log.e("TAG", "Interstitial ad failed to load: " + adError.getErrorMessage());
                            // A load error sets the shown flag too, the same as a dismiss or a
                            // click.
                            getAd().setShown(true);
                            // The reason passed on is the error code as text, for example "1203".
                            listener.onLoadFailure(FacebookInterstitialLoader.this, getAd(), "" + adError.getErrorCode());
                            // 1002 stores the error time. 1203 stores the id, so the containsAdId
                            // check rejects it on the next load.
                            if(adError.getErrorCode() == 1002) {
                                AdStateStore.recordTooFrequentError(context);
                            }
                            if(adError.getErrorCode() == 1203) {
                                AdStateStore.addAdId(context,adId);
                            }
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            Log.d("TAG", "Interstitial ad is loaded and ready to be displayed!");
                            // Only the InterstitialAd created in this call counts, and a callback
                            // for any other Ad returns without success.
                            if (interstitialAd == null || interstitialAd != ad) {
                                return;
                            }
                            // The InterstitialAd itself becomes the ad's data before the listener
                            // hears of success.
                            getAd().setData(ad);
                            listener.onLoadSuccess(FacebookInterstitialLoader.this, getAd());
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            Log.d("TAG", "Interstitial ad clicked!");
                            // A click sets the shown flag before the click event is dispatched.
                            getAd().setShown(true);
                            AdEventDispatcher.onAdClicked(getAd());
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                            Log.d("TAG", "Interstitial ad impression logged!");
                        }
                    });
                    interstitialAd.loadAd();
                }
            }
        }
    }
}
