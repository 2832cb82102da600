/*
 * Maps an AbstractAd to the AdLoader that will fetch it. createLoader switches on getAdType and
 * hands off to one per-type method, which then switches on getAdSource and builds a loader bound
 * to that same ad. Several source codes share one loader; for example, 2, 8 and 12 always go to a
 * Facebook loader, and 3 and 9 to an AdMob one. The caller gets back a loader already tied to its
 * ad, or null when the type and source pair is not covered.
 */
package com.free.chat.messenge.messenger.ad.source;

import com.free.chat.messenge.messenger.ad.source.loader.AdMobInterstitial;
import com.free.chat.messenge.messenger.ad.source.loader.AdMobInterstitialAlt;
import com.free.chat.messenge.messenger.ad.source.loader.AdMobNativeExpress;
import com.free.chat.messenge.messenger.ad.source.loader.AdMobNativeExpressAlt;
import com.free.chat.messenge.messenger.ad.source.loader.AdMobRectangleBanner;
import com.free.chat.messenge.messenger.ad.source.loader.AdMobRectangleBannerAlt;
import com.free.chat.messenge.messenger.ad.source.loader.AdMobStandardBanner;
import com.free.chat.messenge.messenger.ad.source.loader.AdMobStandardBannerAlt;
import com.free.chat.messenge.messenger.ad.source.loader.AppnextInterstitialLoader;
import com.free.chat.messenge.messenger.ad.source.loader.AppnextNativeLoader;
import com.free.chat.messenge.messenger.ad.source.loader.FacebookBannerLoader;
import com.free.chat.messenge.messenger.ad.source.loader.FacebookInterstitialLoader;
import com.free.chat.messenge.messenger.ad.source.loader.FacebookNativeBannerLoader;
import com.free.chat.messenge.messenger.ad.source.loader.FacebookNativeLoader;
import com.free.chat.messenge.messenger.ad.source.loader.MoPubInterstitialAdapter;
import com.free.chat.messenge.messenger.ad.source.loader.MoPubNativeAdapter;
import com.free.chat.messenge.messenger.ad.source.supers.AbstractAd;
import com.free.chat.messenge.messenger.ad.source.supers.AdLoader;

public class AdFactory {

    // picks a loader by the ad type first, then by the ad source; unknown combinations give null
    public static AdLoader createLoader(AbstractAd ad) {
        AdLoader adLoader = null;
        // ad must be non-null. Type codes other than 1, 2, 3, 4 and 7 fall through and leave
        // adLoader null. Example: type 4 with source 14 goes to createInterstitialLoader and
        // yields a MoPubInterstitialAdapter.
        switch (ad.getAdType()) {
            case 1:
                adLoader = createBannerLoader(ad);
                break;
            case 2:
                adLoader = createBigBannerLoader(ad);
                break;
            case 3:
                adLoader = createNativeLoader(ad);
                break;
            case 4:
                adLoader = createInterstitialLoader(ad);
                break;
            case 7:
                adLoader = createNativeBannerLoader(ad);
                break;
        }
        return adLoader;
    }

    /**
     * Sources 11 and 13 have no case here, so a type-3 ad from those sources gets null, unlike the
     * native-banner path.
     */
    private static AdLoader createNativeLoader(AbstractAd ad) {
        AdLoader adLoader = null;
        switch (ad.getAdSource()) {
            case 2:
            case 8:
            case 12:
                adLoader = new FacebookNativeLoader(ad);
                break;
            case 3:
            case 9:
                adLoader = new AdMobNativeExpressAlt(ad);
                break;
            // Sources 14 and 15 are handled only by the native and interstitial paths; the banner,
            // big-banner and native-banner paths return null for them.
            case 14:
                adLoader = new MoPubNativeAdapter(ad);
                break;
            case 15:
                adLoader = new AppnextNativeLoader(ad);
                break;
        }
        return adLoader;
    }

    /**
     * Interstitials cover the widest set of sources: 2, 3, 8, 9, 11, 12, 13, 14 and 15.
     */
    private static AdLoader createInterstitialLoader(AbstractAd ad) {
        AdLoader adLoader = null;
        switch (ad.getAdSource()) {
            case 2:
            case 8:
            case 12:
                adLoader = new FacebookInterstitialLoader(ad);
                break;
            case 3:
            case 9:
                adLoader = new AdMobInterstitial(ad);
                break;
            case 11:
            case 13:
                adLoader = new AdMobInterstitialAlt(ad);
                break;
            case 14:
                adLoader = new MoPubInterstitialAdapter(ad);
                break;
            case 15:
                adLoader = new AppnextInterstitialLoader(ad);
                break;
        }
        return adLoader;
    }

    /**
     * Big banners come only from AdMob loaders. A source such as 2 returns null here even though
     * createBannerLoader accepts it.
     */
    private static AdLoader createBigBannerLoader(AbstractAd ad) {
        AdLoader adLoader = null;
        switch (ad.getAdSource()) {
            case 3:
            case 9:
                // Sources 3 and 9 get AdMobStandardBanner here but AdMobRectangleBanner in
                // createBannerLoader, so the type code alone decides which of the two the same
                // source receives.
                adLoader = new AdMobStandardBanner(ad);
                break;
            case 11:
            case 13:
                adLoader = new AdMobStandardBannerAlt(ad);
                break;
        }
        return adLoader;
    }

    /**
     * Sources 2, 8 and 12 map to the Facebook banner loader, 3 and 9 to AdMobRectangleBanner, and
     * 11 and 13 to its Alt variant; any other source gives null.
     */
    private static AdLoader createBannerLoader(AbstractAd ad) {
        AdLoader adLoader = null;
        switch (ad.getAdSource()) {
            case 2:
            case 8:
            case 12:
                adLoader = new FacebookBannerLoader(ad);
                break;
            case 3:
            case 9:
                adLoader = new AdMobRectangleBanner(ad);
                break;
            case 11:
            case 13:
                adLoader = new AdMobRectangleBannerAlt(ad);
                break;
        }
        return adLoader;
    }

    /**
     * Sources 3 and 9 get AdMobNativeExpress, while 11 and 13 get AdMobNativeExpressAlt, which is
     * the class createNativeLoader gives to sources 3 and 9.
     */
    private static AdLoader createNativeBannerLoader(AbstractAd ad) {
        AdLoader adLoader = null;
        switch (ad.getAdSource()) {
            case 2:
            case 8:
            case 12:
                adLoader = new FacebookNativeBannerLoader(ad);
                break;
            case 3:
            case 9:
                adLoader = new AdMobNativeExpress(ad);
                break;
            case 11:
            case 13:
                adLoader = new AdMobNativeExpressAlt(ad);
                break;
        }
        return adLoader;
    }
}
