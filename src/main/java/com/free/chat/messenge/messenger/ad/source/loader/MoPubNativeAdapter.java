/*
 * Requests a MoPub native ad for the ad held by the base loader, using the ad's unit id. Its
 * network listener either stores the loaded NativeAd on the ad and reports success, or reports the
 * error enum's name on failure. A NativeAdRenderer is registered before makeRequest starts the
 * request.
 */
package com.free.chat.messenge.messenger.ad.source.loader;

import android.content.Context;

import com.free.chat.messenge.messenger.ad.source.render.NativeAdRenderer;
import com.free.chat.messenge.messenger.ad.source.supers.AbstractAd;
import com.free.chat.messenge.messenger.ad.source.supers.AdLoadListener;
import com.free.chat.messenge.messenger.ad.source.supers.AdLoader;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;

public class MoPubNativeAdapter extends AdLoader {
  public MoPubNativeAdapter(AbstractAd ad) {
    super(ad);
  }

  @Override public void load(Context context, AdLoadListener listener) {
    final MoPubNative moPubNative =
        new MoPubNative(context, getAd().getAdId(), new MoPubNative.MoPubNativeNetworkListener() {
          @Override public void onNativeLoad(NativeAd nativeAd) {
            getAd().setData(nativeAd);
            listener.onLoadSuccess(MoPubNativeAdapter.this, getAd());
          }

          @Override public void onNativeFail(NativeErrorCode nativeErrorCode) {
            listener.onLoadFailure(MoPubNativeAdapter.this, getAd(), nativeErrorCode.name());
          }
        });
    // The renderer has to be in place before the request so the SDK can render the response.
    moPubNative.registerAdRenderer(new NativeAdRenderer());
    moPubNative.makeRequest();
  }
}
