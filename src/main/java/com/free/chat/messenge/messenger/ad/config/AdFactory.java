package com.free.chat.messenge.messenger.ad.config;

import com.free.chat.messenge.messenger.ad.source.ads.AppNextInterstistialAd;
import com.free.chat.messenge.messenger.ad.source.ads.AppNextNativeAd;
import com.free.chat.messenge.messenger.ad.source.ads.FbBannerAd;
import com.free.chat.messenge.messenger.ad.source.ads.FbInterstistialAd;
import com.free.chat.messenge.messenger.ad.source.ads.FbNativeAd;
import com.free.chat.messenge.messenger.ad.source.ads.FbNativeBannerAd;
import com.free.chat.messenge.messenger.ad.source.ads.GgAdmobBannerAd;
import com.free.chat.messenge.messenger.ad.source.ads.GgAdmobBigBannerAd;
import com.free.chat.messenge.messenger.ad.source.ads.GgAdmobInterstitialAd;
import com.free.chat.messenge.messenger.ad.source.ads.GgAdmobNativeAd;
import com.free.chat.messenge.messenger.ad.source.ads.GgAdxBannerAd;
import com.free.chat.messenge.messenger.ad.source.ads.GgAdxBigBannerAd;
import com.free.chat.messenge.messenger.ad.source.ads.GgAdxInterstitialAd;
import com.free.chat.messenge.messenger.ad.source.ads.GgAdxNativeAd;
import com.free.chat.messenge.messenger.ad.source.ads.MoPubInterstitalAd;
import com.free.chat.messenge.messenger.ad.source.ads.MoPubNativeAd;
import com.free.chat.messenge.messenger.ad.source.supers.AbstractAd;
import com.free.chat.messenge.messenger.bean.ui.TInfo;

/**
 * Builds the ad object for one slot from its source and format codes. Any pair without a class
 * gives null, so callers must check the result.
 */
public class AdFactory {

	/**
	 * Only sources 2, 11, 3, 14 and 15 are handled. Sources 8, 9, 12 and 13 (fb2, admob2, fb3,
	 * adx2) yield null.
	 */
	public static AbstractAd createAd(TInfo.AdSlot mAdSlot) {
		if (mAdSlot.source == 2) {
			return createFbAd(mAdSlot);
		} else if (mAdSlot.source == 11) {
			return createAdxAd(mAdSlot);
		} else if (mAdSlot.source == 3) {
			return createAdmobAd(mAdSlot);
		} else if (mAdSlot.source == 14) {
			return createMoPubAd(mAdSlot);
		} else if(mAdSlot.source ==  15) {
			return createAppNextAd(mAdSlot);
		}
		return null;
	}
	/**
	 * Every builder hands the slot's placement, not its format, to the ad constructor.
	 */
	static private AbstractAd createAppNextAd(final TInfo.AdSlot mAdSlot) {
		AbstractAd mRet = null;
		// Only native (3) and interstitial (4) are built for this source; other formats return
		// null.
		switch (mAdSlot.format) {
			case 3:
				mRet = new AppNextNativeAd(mAdSlot.placement);
				break;
			case 4:
				mRet = new AppNextInterstistialAd(mAdSlot.placement);
				break;
		}

		return mRet;

	}
	static private AbstractAd createMoPubAd(final TInfo.AdSlot mAdSlot) {
		AbstractAd mRet = null;
		switch (mAdSlot.format) {
		case 3:
			mRet = new MoPubNativeAd(mAdSlot.placement);
			break;
		case 4:
			mRet = new MoPubInterstitalAd(mAdSlot.placement);
			break;
		}

		return mRet;

	}

	/**
	 * Builds banner, big banner, native and interstitial; native banner (7) gives null for this
	 * source.
	 */
	static private AbstractAd createAdmobAd(final TInfo.AdSlot mAdSlot) {
		AbstractAd mRet = null;
		switch (mAdSlot.format) {
		case 1:
			mRet = new GgAdmobBannerAd(mAdSlot.placement);
			break;
		case 2:
			mRet = new GgAdmobBigBannerAd(mAdSlot.placement);
			break;
		case 3:
			mRet = new GgAdmobNativeAd(mAdSlot.placement);
			break;
		case 4:
			mRet = new GgAdmobInterstitialAd(mAdSlot.placement);
			break;
		}

		return mRet;

	}

	static private AbstractAd createAdxAd(final TInfo.AdSlot mAdSlot) {
		AbstractAd mRet = null;
		switch (mAdSlot.format) {
		case 1:
			mRet = new GgAdxBannerAd(mAdSlot.placement);
			break;
		case 2:
			mRet = new GgAdxBigBannerAd(mAdSlot.placement);
			break;
		case 3:
			mRet = new GgAdxNativeAd(mAdSlot.placement);
			break;
		case 4:
			mRet = new GgAdxInterstitialAd(mAdSlot.placement);
			break;
		}

		return mRet;

	}

	/**
	 * Big banner (2) is not built for this source, and native banner (7) is built only here.
	 */
	static private AbstractAd createFbAd(final TInfo.AdSlot mAdSlot) {
		AbstractAd mRet = null;
		switch (mAdSlot.format) {
		case 1:
			mRet = new FbBannerAd(mAdSlot.placement);
			break;
		case 3:
			mRet = new FbNativeAd(mAdSlot.placement);
			break;
		case 7:
			mRet = new FbNativeBannerAd(mAdSlot.placement);
			break;
		// This is the last case, so the missing break has no effect. A case added below it would
		// be reached from here as well.
		case 4:
			mRet = new FbInterstistialAd(mAdSlot.placement);
		}

		return mRet;

	}

}
