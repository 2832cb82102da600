/*
 * Loads a Facebook Audience Network banner, 50 high, for the wrapped AbstractAd, guarded by state
 * kept in AdStateStore. An empty ad id fails at once, and when AdStateStore.isExpired is false the
 * call only runs onLoadStart and makes no request. Otherwise an id already recorded in the store
 * fails with a fixed message. Any other id is reported to AdStatsReporter and requested through an
 * AdView. The AdView's listener turns errors into failures and records codes 1002 and 1203 in
 * AdStateStore for later calls, stores the view as the ad's data on load, and forwards clicks.
 */
package com.free.chat.messenge.messenger.ad.source.loader;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.free.chat.messenge.messenger.ad.config.AdAppUtils;
import com.free.chat.messenge.messenger.ad.config.AdStatsReporter;
import com.free.chat.messenge.messenger.ad.source.core.AdEventDispatcher;
import com.free.chat.messenge.messenger.ad.source.render.AdStateStore;
import com.free.chat.messenge.messenger.ad.source.supers.AbstractAd;
import com.free.chat.messenge.messenger.ad.source.supers.AdLoadListener;
import com.free.chat.messenge.messenger.ad.source.supers.AdLoader;

import java.util.HashMap;

public class FacebookBannerLoader extends AdLoader {

    @Override
    public long getCoolDownMillis() {
        // 15 * 1000 gives a cool-down of 15000 ms, or 15 seconds.
        return 15 * 1000;
    }

    public FacebookBannerLoader(AbstractAd ad) {
        super(ad);
    }

    @Override
    public void load(final Context context, final AdLoadListener listener) {
        final String adId = getAd().getAdId();
        // A null or empty id fails here, before AdStateStore or the SDK is touched.
        if(TextUtils.isEmpty(adId)){
            listener.onLoadFailure(FacebookBannerLoader.this,getAd(),"key为空");
        }else{
            // When isExpired is false the call ends after onLoadStart: no AdView is built, and
            // neither success nor failure follows from this call.
            if(!AdStateStore.isExpired(context)){
                listener.onLoadStart(FacebookBannerLoader.this);
            }else {
                // An id stored after an earlier 1203 error is rejected here without a network
                // request.
                if(AdStateStore.containsAdId(context, adId)){
                    AdStateStore.addAdId(context,adId);
                    listener.onLoadFailure(FacebookBannerLoader.this, getAd(), "这是一个被标记的1203key");
                }else{
                    HashMap<String,String> map = new HashMap<>();
                    // The value joins package name and ad id with an underscore, so package p and
                    // id 123 give "p_123".
                    map.put("pkg_and_id",AdAppUtils.getPackageName()+"_"+adId);
                    AdStatsReporter.reportEvent("current_pkg_and_fbappid",map);
                    final AdView adView = new AdView(context, adId, AdSize.BANNER_HEIGHT_50);
                    AdListener adListener = new AdListener() {
                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // The reason is the numeric error code as text, for example "1002",
                            // and the listener is told before AdStateStore is updated.
                            listener.onLoadFailure(FacebookBannerLoader.this, getAd(), "" + adError.getErrorCode());
                            // 1002 stores the error time. 1203 stores the id, so later loads of
                            // that id stop at the check above.
                            if(adError.getErrorCode() == 1002) {
                                AdStateStore.recordTooFrequentError(context);
                            }
                            if(adError.getErrorCode() == 1203) {
                                AdStateStore.addAdId(context,adId);
                            }
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // Success counts only for the AdView this call created, and an Ad from
                            // any other source is ignored.
                            if (adView == null || adView != ad) {
                                return;
                            }
                            // The stored data is the loaded AdView, set before success is
                            // reported.
                            getAd().setData(ad);
                            listener.onLoadSuccess(FacebookBannerLoader.this, getAd());
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            AdEventDispatcher.onAdClicked(getAd());
                        }

                        // Impressions are not forwarded, so this loader sends no shown event.
                        @Override
                        public void onLoggingImpression(Ad ad) {
                        }
                    };
                    adView.setAdListener(adListener);
                    adView.loadAd();
                }
            }
        }
    }
}
