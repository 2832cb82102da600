/*
 * Renders a MoPub native ad into the ad_container of an inflated layout_profit, and createView
 * must run first to set rootView and adContainer. bindView attaches a listener that sends clicks
 * to AdEventDispatcher, and hands the AdViewConfig to the ad's renderer when it is a
 * NativeAdRenderer. It then has the ad create, prepare and render a view, puts that view in the
 * container and reports the ad as shown. getAdViewConfig builds the config once from the
 * kuklu_native_ads layout and its title, text, image, icon and call-to-action ids, then reuses it.
 */
package com.free.chat.messenge.messenger.ad.source.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.free.app.messenge.messenger.R;
import com.free.chat.messenge.messenger.ad.source.core.AdEventDispatcher;
import com.free.chat.messenge.messenger.ad.source.render.AdViewConfig;
import com.free.chat.messenge.messenger.ad.source.render.NativeAdRenderer;
import com.free.chat.messenge.messenger.ad.source.supers.AbstractAd;
import com.free.chat.messenge.messenger.ad.source.supers.AdRenderer;
import com.mopub.nativeads.MoPubAdRenderer;
import com.mopub.nativeads.NativeAd;

public class MoPubNativeHolder extends AdRenderer{

    private View rootView;
    private ViewGroup adContainer;
    /**
     * Built on first use by getAdViewConfig and kept for later binds.
     */
    private AdViewConfig adViewConfig;

    public MoPubNativeHolder(AbstractAd ad, Context mContext) {
        super(ad,mContext);
    }


    @Override
    public View createView(ViewGroup parent) {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_profit,parent,false);
        adContainer = rootView.findViewById(com.facebook.ads.R.id.ad_container);
        return rootView;
    }


    @Override
    public View bindView(Object data) {
        NativeAd moPubNativeAd = (NativeAd)data;
        // The impression callback is empty, and the shown event is sent at the end of bindView
        // instead.
        moPubNativeAd.setMoPubNativeEventListener(new NativeAd.MoPubNativeEventListener() {
            @Override
            public void onImpression(View view) {

            }

            @Override
            public void onClick(View view) {
                AdEventDispatcher.onAdClicked(getAd());
            }
        });
        // Only a NativeAdRenderer gets the view config. Any other renderer keeps its own layout.
        MoPubAdRenderer renderer = moPubNativeAd.getMoPubAdRenderer();
        if(renderer instanceof NativeAdRenderer) {
            ((NativeAdRenderer)renderer).setAdViewConfig(getAdViewConfig());
        }
        // The new view is prepared and rendered before it is added, so it is already filled when
        // it enters the container.
        View newAdView = moPubNativeAd.createAdView(getContext(),adContainer);
        moPubNativeAd.prepare(newAdView);
        moPubNativeAd.renderAdView(newAdView);
        // Earlier content is cleared, so the container holds only this ad's view.
        adContainer.removeAllViews();
        adContainer.addView(newAdView);
        AdEventDispatcher.onAdShown(getAd());
        return rootView;
    }

    public AdViewConfig getAdViewConfig() {
        // A cached config is returned, so repeated binds share one AdViewConfig.
        if(adViewConfig != null){
            return adViewConfig;
        }else{
            AdViewConfig.Builder builder = new AdViewConfig.Builder(R.layout.kuklu_native_ads)
                    .setTitleId(R.id.tv_ad_title)
                    .setTextId(R.id.tv_ad_desc)
                    .setMainImageId(R.id.iv_big_image)
                    .setIconId(R.id.iv_little_image)
                    .setCtaId(R.id.btn_ad_download);
            adViewConfig = builder.build();
            return adViewConfig;
        }
    }
}
