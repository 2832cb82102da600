/*
 * MoPub renderer that inflates and fills a static native ad using an AdViewConfig. setAdViewConfig
 * must be called before createAdView or renderAdView, because both read the config. createAdView
 * inflates the layout. renderAdView casts the ad and calls bindView, which looks up or builds a
 * ViewHolder for the view, fills the title, text, call to action, images and privacy icon, applies
 * extras, and makes the root visible.
 */
package com.free.chat.messenge.messenger.ad.source.render;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mopub.common.Preconditions;
import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.MoPubAdRenderer;
import com.mopub.nativeads.NativeImageHelper;
import com.mopub.nativeads.NativeRendererHelper;
import com.mopub.nativeads.StaticNativeAd;

import java.util.WeakHashMap;

public class NativeAdRenderer implements MoPubAdRenderer {
	/**
	 * Caches one ViewHolder per ad view, so findViewById runs only on the first bind. Weak keys
	 * let entries go once a view is no longer referenced elsewhere.
	 */
	private WeakHashMap<View, ViewHolder> mViewHolderMap;
	private AdViewConfig adViewConfig;

	public NativeAdRenderer() {
		mViewHolderMap = new WeakHashMap<View, ViewHolder>();
	}

	@Override
	public void renderAdView(View view, BaseNativeAd baseNativeAd) {
		// The cast holds only for ads that supports() accepted, which are StaticNativeAd
		// instances.
		bindView(view, (StaticNativeAd) baseNativeAd);
	}

	@Override
	public View createAdView(Context context, ViewGroup parent) {
		// Inflates without attaching to parent; parent only supplies the layout params.
		return LayoutInflater.from(context).inflate(adViewConfig.layoutId, parent, false);
	}

	public void bindView(View view, StaticNativeAd nativeAd) {
		ViewHolder viewHolder = mViewHolderMap.get(view);
		// First bind for this view builds the holder from the config and caches it. If fromView
		// returned the shared EMPTY holder, that is cached too and reused on later binds.
		if (viewHolder==null) {
			viewHolder = ViewHolder.fromView(view, adViewConfig);
			mViewHolderMap.put(view, viewHolder);
		}

		fillViews(viewHolder, nativeAd);
		// Extras map config keys to view ids, and their values come from the ad's own extras.
		NativeRendererHelper.updateExtras(viewHolder.rootView, adViewConfig.extras, nativeAd.getExtras());
		setViewVisibility(viewHolder, View.VISIBLE);
	}

	private void setViewVisibility(ViewHolder viewHolder, int visibility) {
		// EMPTY has a null rootView, so visibility is left unchanged for it.
		if (viewHolder.rootView != null) {
			viewHolder.rootView.setVisibility(visibility);
		}
	}

	private void fillViews(ViewHolder viewHolder, StaticNativeAd nativeAd) {
		NativeRendererHelper.addTextView(viewHolder.titleView, nativeAd.getTitle());
		NativeRendererHelper.addTextView(viewHolder.textView, nativeAd.getText());
		NativeRendererHelper.addTextView(viewHolder.ctaView, nativeAd.getCallToAction());
		NativeImageHelper.loadImageView(nativeAd.getMainImageUrl(), viewHolder.mainImageView);
		NativeImageHelper.loadImageView(nativeAd.getIconImageUrl(), viewHolder.iconView);
		NativeRendererHelper.addPrivacyInformationIcon(viewHolder.privacyIconView,
				nativeAd.getPrivacyInformationIconImageUrl(), nativeAd.getPrivacyInformationIconClickThroughUrl());
	}

	@Override
	public boolean supports(BaseNativeAd nativeAd) {
		// A null ad fails here, before the type test.
		Preconditions.checkNotNull(nativeAd);
		return nativeAd instanceof StaticNativeAd;
	}

	public void setAdViewConfig(AdViewConfig config) {
		adViewConfig = config;
	}
}
