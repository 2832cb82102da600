/*
 * Builds the ad object for one slot by first choosing the ad network from slot.source and then the
 * ad kind from slot.format, passing slot.placement to the chosen constructor. Any source or format
 * combination it does not list gives null, so callers must check the result. For example, the slot
 * (16, 2, 3) from AdInfoProvider resolves to createFbAd and then to an FbNativeAd for placement
 * 16.
 */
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

public class AdFactory {

	/**
	 * The source codes match AdPositionNames.getSourceName: 2 fb, 11 adx, 3 admob, 14 mopub and 15
	 * appnext. Named sources such as 0, 1, 8, 9, 12 and 13 have no branch and return null.
	 */
	public static AbstractAd createAd(TInfo.AdSlot slot) {
		if (slot.source == 2) {
			return createFbAd(slot);
		} else if (slot.source == 11) {
			return createAdxAd(slot);
		} else if (slot.source == 3) {
			return createAdmobAd(slot);
		} else if (slot.source == 14) {
			return createMoPubAd(slot);
		} else if(slot.source ==  15) {
			return createAppNextAd(slot);
		}
		return null;
	}
	/**
	 * AppNext is built only for native (3) and interstitial (4) formats. A banner slot (format 1)
	 * returns null.
	 */
	static private AbstractAd createAppNextAd(final TInfo.AdSlot slot) {
		AbstractAd ad = null;
		switch (slot.format) {
			case 3:
				ad = new AppNextNativeAd(slot.placement);
				break;
			case 4:
				ad = new AppNextInterstistialAd(slot.placement);
				break;
		}

		return ad;

	}
	/**
	 * MoPub is handled the same way as AppNext: only formats 3 and 4 build an ad.
	 */
	static private AbstractAd createMoPubAd(final TInfo.AdSlot slot) {
		AbstractAd ad = null;
		switch (slot.format) {
		case 3:
			ad = new MoPubNativeAd(slot.placement);
			break;
		case 4:
			ad = new MoPubInterstitalAd(slot.placement);
			break;
		}

		return ad;

	}

	/**
	 * All four formats from 1 to 4 are built. For example, (7, 3, 2) from AdInfoProvider gives a
	 * GgAdmobBigBannerAd.
	 */
	static private AbstractAd createAdmobAd(final TInfo.AdSlot slot) {
		AbstractAd ad = null;
		switch (slot.format) {
		case 1:
			ad = new GgAdmobBannerAd(slot.placement);
			break;
		case 2:
			ad = new GgAdmobBigBannerAd(slot.placement);
			break;
		case 3:
			ad = new GgAdmobNativeAd(slot.placement);
			break;
		case 4:
			ad = new GgAdmobInterstitialAd(slot.placement);
			break;
		}

		return ad;

	}

	/**
	 * Adx mirrors the Admob formats one for one. Format 1 is the banner that AdInfoProvider lists
	 * for most single-slot placements.
	 */
	static private AbstractAd createAdxAd(final TInfo.AdSlot slot) {
		AbstractAd ad = null;
		switch (slot.format) {
		case 1:
			ad = new GgAdxBannerAd(slot.placement);
			break;
		case 2:
			ad = new GgAdxBigBannerAd(slot.placement);
			break;
		case 3:
			ad = new GgAdxNativeAd(slot.placement);
			break;
		case 4:
			ad = new GgAdxInterstitialAd(slot.placement);
			break;
		}

		return ad;

	}

	/**
	 * Facebook supports banner (1), native (3), native banner (7) and interstitial (4), but not
	 * big banner (2), so (p, 2, 2) gives null.
	 */
	static private AbstractAd createFbAd(final TInfo.AdSlot slot) {
		AbstractAd ad = null;
		switch (slot.format) {
		case 1:
			ad = new FbBannerAd(slot.placement);
			break;
		case 3:
			ad = new FbNativeAd(slot.placement);
			break;
		case 7:
			ad = new FbNativeBannerAd(slot.placement);
			break;
		case 4:
			ad = new FbInterstistialAd(slot.placement);
		}

		return ad;

	}

}
