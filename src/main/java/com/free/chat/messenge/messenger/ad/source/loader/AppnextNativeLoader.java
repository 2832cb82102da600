/*
 * Requests an Appnext native ad for the wrapped AbstractAd and reports the outcome to an
 * AdLoadListener. load creates one NativeAd from the ad's id, sets its privacy-policy color and
 * position, and attaches a listener. It then starts the request with a NativeAdRequest set for
 * static-only caching, all creative types, and short, low-quality video. On load the NativeAd
 * becomes the ad's data before success is reported, errors pass the SDK's message on as the
 * failure reason, and clicks go to AdEventDispatcher.
 */
package com.free.chat.messenge.messenger.ad.source.loader;

import android.content.Context;

import com.appnext.core.AppnextError;
import com.appnext.nativeads.NativeAd;
import com.appnext.nativeads.NativeAdListener;
import com.appnext.nativeads.NativeAdRequest;
import com.free.chat.messenge.messenger.ad.source.core.AdEventDispatcher;
import com.free.chat.messenge.messenger.ad.source.supers.AbstractAd;
import com.free.chat.messenge.messenger.ad.source.supers.AdLoadListener;
import com.free.chat.messenge.messenger.ad.source.supers.AdLoader;

public class AppnextNativeLoader extends AdLoader {

    public AppnextNativeLoader(AbstractAd ad) {
        super(ad);
    }

    @Override
    public void load(Context context, final AdLoadListener listener) {
        final NativeAd appnextAd = new NativeAd(context, getAd().getAdId());
        appnextAd.setPrivacyPolicyColor(1);
        appnextAd.setPrivacyPolicyPosition(2);
        appnextAd.setAdListener(new NativeAdListener() {

            @Override
            public void onAdLoaded(NativeAd nativeAd) {
                // Each callback first runs the superclass handler, then adds the framework step.
                super.onAdLoaded(nativeAd);
                getAd().setData(nativeAd);
                // Success is reported only after the NativeAd is stored, so the listener can read
                // it from the ad.
                listener.onLoadSuccess(AppnextNativeLoader.this,getAd());
            }

            @Override
            public void onError(NativeAd nativeAd, AppnextError appnextError) {
                super.onError(nativeAd, appnextError);
                // The empty-string prefix turns a null error message into the text "null".
                listener.onLoadFailure(AppnextNativeLoader.this,getAd(),""+appnextError.getErrorMessage());
            }

            @Override
            public void onAdClicked(NativeAd nativeAd) {
                super.onAdClicked(nativeAd);
                AdEventDispatcher.onAdClicked(getAd());
            }

            @Override
            public void adImpression(NativeAd nativeAd) {
                // Impressions go only to the superclass, and no shown event is dispatched here.
                super.adImpression(nativeAd);
            }
        });
        // The request is built inline and passed straight to loadAd after the listener is set.
        appnextAd.loadAd(
                new NativeAdRequest()
                        .setCachingPolicy(NativeAdRequest.CachingPolicy.STATIC_ONLY)
                        .setCreativeType(NativeAdRequest.CreativeType.ALL)
                        .setVideoLength(NativeAdRequest.VideoLength.SHORT)
                        .setVideoQuality(NativeAdRequest.VideoQuality.LOW)
        );
    }
}
