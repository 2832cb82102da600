/*
 * Loads a Facebook Audience Network native banner for the wrapped AbstractAd. The call first
 * checks the ad id and the state in AdStateStore. An empty id, or an id already recorded there,
 * ends in onLoadFailure, and a false isExpired ends after onLoadStart with no request. Otherwise
 * the package-and-id pair is reported to AdStatsReporter and a NativeBannerAd is loaded. Its
 * listener logs each event under LOG_TAG, stores the ad as data on load, reports the error code on
 * failure, records codes 1002 and 1203 in AdStateStore, and forwards clicks to AdEventDispatcher.
 */
package com.free.chat.messenge.messenger.ad.source.loader;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.free.chat.messenge.messenger.ad.config.AdAppUtils;
import com.free.chat.messenge.messenger.ad.config.AdStatsReporter;
import com.free.chat.messenge.messenger.ad.source.core.AdEventDispatcher;
import com.free.chat.messenge.messenger.ad.source.render.AdStateStore;
import com.free.chat.messenge.messenger.ad.source.supers.AbstractAd;
import com.free.chat.messenge.messenger.ad.source.supers.AdLoadListener;
import com.free.chat.messenge.messenger.ad.source.supers.AdLoader;

import java.util.HashMap;

public class FacebookNativeBannerLoader extends AdLoader {

    /**
     * The log tag is the simple class name, "FacebookNativeBannerLoader".
     */
    public static final String LOG_TAG = FacebookNativeBannerLoader.class.getSimpleName();

    @Override
    public long getCoolDownMillis() {
        // The cool-down is 15 * 1000 = 15000 ms.
        return 15 * 1000;
    }

    public FacebookNativeBannerLoader(AbstractAd ad) {
        super(ad);
    }

    @Override
    public void load(final Context context, final AdLoadListener listener) {
        final String adId = getAd().getAdId();
        // A null or empty id fails with a fixed message before AdStateStore is read.
        if(TextUtils.isEmpty(adId)){
            listener.onLoadFailure(FacebookNativeBannerLoader.this,getAd(),"key为空");
        }else{
            // If isExpired returns false, the loader calls onLoadStart and stops, and no
            // NativeBannerAd is created.
            if(!AdStateStore.isExpired(context)){
                listener.onLoadStart(FacebookNativeBannerLoader.this);
            }else {
                // An id that AdStateStore already holds fails with a fixed message and skips the
                // SDK.
                if(AdStateStore.containsAdId(context, adId)){
                    AdStateStore.addAdId(context,adId);
                    listener.onLoadFailure(FacebookNativeBannerLoader.this, getAd(), "这是一个被标记的1203key");
                }else{
                    HashMap<String,String> map = new HashMap<>();
                    // For package p and id 7 the value is "p_7".
                    map.put("pkg_and_id",AdAppUtils.getPackageName()+"_"+adId);
                    AdStatsReporter.reportEvent("current_pkg_and_fbappid",map);
                    final NativeBannerAd nativeBannerAd = new NativeBannerAd(context, adId);
                    nativeBannerAd.setAdListener(new NativeAdListener() {
                        @Override
                        public void onMediaDownloaded(Ad ad) {
                            // Native ad finished downloading all assets
                            Log.e(LOG_TAG, "Native ad finished downloading all assets.");
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // Native ad failed to load
                            Log.e(LOG_TAG, "Native ad failed to load: " + adError.getErrorMessage());
                            // Failure is reported with the numeric error code as text, and only
                            // then is AdStateStore updated for codes 1002 and 1203.
                            listener.onLoadFailure(FacebookNativeBannerLoader.this, getAd(), "" + adError.getErrorCode());
                            // 1002 stores the error time. 1203 stores the id, so the next load of
                            // it stops at containsAdId.
                            if(adError.getErrorCode() == 1002) {
                                AdStateStore.recordTooFrequentError(context);
                            }
                            if(adError.getErrorCode() == 1203) {
                                AdStateStore.addAdId(context,adId);
                            }
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // Native ad is loaded and ready to be displayed
                            Log.d(LOG_TAG, "Native ad is loaded and ready to be displayed!");
                            // Only the NativeBannerAd built in this call is accepted, and any
                            // other Ad is dropped without a success call.
                            if (nativeBannerAd == null || nativeBannerAd != ad) {
                                return;
                            }
                            // The NativeBannerAd becomes the ad's data before onLoadSuccess, so
                            // the listener can read it.
                            getAd().setData(ad);
                            listener.onLoadSuccess(FacebookNativeBannerLoader.this, getAd());
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            // Native ad clicked
                            Log.d(LOG_TAG, "Native ad clicked!");
                            AdEventDispatcher.onAdClicked(getAd());
                        }

                        // Impressions are only logged, and no shown event is dispatched here.
                        @Override
                        public void onLoggingImpression(Ad ad) {
                            // Native ad impression
                            Log.d(LOG_TAG, "Native ad impression logged!");
                        }
                    });

                    // Loading starts only after the listener is attached.
                    nativeBannerAd.loadAd();
                }
            }
        }
    }
}
