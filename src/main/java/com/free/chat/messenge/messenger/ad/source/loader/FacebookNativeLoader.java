/*
 * Loads a Facebook Audience Network native ad for the wrapped AbstractAd. An empty id, an id
 * already recorded in AdStateStore, or a false isExpired stops the call before any request: the
 * first two with onLoadFailure, the last with onLoadStart alone. Otherwise the package-and-id pair
 * goes to AdStatsReporter and a NativeAd is loaded. Its listener stores the loaded ad as data and
 * reports success, reports the error code on failure and records codes 1002 and 1203 in
 * AdStateStore, and sends clicks to AdEventDispatcher.
 */
package com.free.chat.messenge.messenger.ad.source.loader;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.free.chat.messenge.messenger.ad.config.AdAppUtils;
import com.free.chat.messenge.messenger.ad.config.AdStatsReporter;
import com.free.chat.messenge.messenger.ad.source.core.AdEventDispatcher;
import com.free.chat.messenge.messenger.ad.source.render.AdStateStore;
import com.free.chat.messenge.messenger.ad.source.supers.AbstractAd;
import com.free.chat.messenge.messenger.ad.source.supers.AdLoadListener;
import com.free.chat.messenge.messenger.ad.source.supers.AdLoader;

import java.util.HashMap;

public class FacebookNativeLoader extends AdLoader {

    @Override
    public long getCoolDownMillis() {
        // 15 * 1000 gives a 15000 ms cool-down.
        return 15 * 1000;
    }

    public FacebookNativeLoader(AbstractAd ad) {
        super(ad);
    }

    @Override
    public void load(final Context context, final AdLoadListener listener) {
        final String adId = getAd().getAdId();
        // A null or empty id fails with a fixed message and never reaches the SDK.
        if(TextUtils.isEmpty(adId)){
            listener.onLoadFailure(FacebookNativeLoader.this,getAd(),"key为空");
        }else{
            // When isExpired is false, onLoadStart is the only call made, and no NativeAd is
            // created.
            if(!AdStateStore.isExpired(context)){
                listener.onLoadStart(FacebookNativeLoader.this);
            }else {
                // A stored id fails with a fixed message instead of being requested again.
                if(AdStateStore.containsAdId(context, adId)){
                    AdStateStore.addAdId(context,adId);
                    listener.onLoadFailure(FacebookNativeLoader.this, getAd(), "这是一个被标记的1203key");
                }else{
                    HashMap<String,String> map = new HashMap<>();
                    // The value is the package name and ad id joined by an underscore.
                    map.put("pkg_and_id",AdAppUtils.getPackageName()+"_"+adId);
                    AdStatsReporter.reportEvent("current_pkg_and_fbappid",map);
                    final NativeAd nativeAd = new NativeAd(context, adId);
                    nativeAd.setAdListener(new NativeAdListener() {
                        @Override
                        public void onMediaDownloaded(Ad ad) {
                            // Native ad finished downloading all assets
                            Log.e("TAG", "Native ad finished downloading all assets.");
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // Native ad failed to load
                            Log.e("TAG", "Native ad failed to load: " + adError.getErrorMessage());
                            // The reason is the error code as text, passed on before AdStateStore
                            // records codes 1002 or 1203.
                            listener.onLoadFailure(FacebookNativeLoader.this, getAd(), "" + adError.getErrorCode());
                            // 1002 stores the error time. 1203 stores the id, so containsAdId
                            // rejects it next time.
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
                            Log.d("TAG", "Native ad is loaded and ready to be displayed!");
                            // The callback's Ad is cast to NativeAd and stored without being
                            // compared to the instance made above, unlike in the banner loaders.
                            getAd().setData((NativeAd) ad);
                            listener.onLoadSuccess(FacebookNativeLoader.this, getAd());
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            // Native ad clicked
                            Log.d("TAG", "Native ad clicked!");
                            AdEventDispatcher.onAdClicked(getAd());
                        }

                        // Impressions are only logged, so no shown event comes from this loader.
                        @Override
                        public void onLoggingImpression(Ad ad) {
                            // Native ad impression
                            Log.d("TAG", "Native ad impression logged!");
                        }
                    });

                    // The request starts only once the listener is in place.
                    nativeAd.loadAd();
                }
            }
        }
    }
}
