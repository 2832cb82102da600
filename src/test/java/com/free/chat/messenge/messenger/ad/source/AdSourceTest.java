/*
 * Robolectric tests that drive each ad class through the loader AdFactory picks for it, then check
 * load results, expiry, rendering, per-copy loading, view replacement and interstitial dismissal.
 * The SDK callbacks are posted to the main looper, so every step that loads or shows idles that
 * looper before asserting. One listener writes the latest load event into the shared result field,
 * and the tests read that field after each step. Facebook error handling is checked through the
 * SharedPreferences value the ad code keeps for its pause, which a test backdates to end the
 * pause.
 */
package com.free.chat.messenge.messenger.ad.source;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.free.app.messenge.messenger.R;
import com.free.chat.messenge.messenger.ad.source.ads.*;
import com.free.chat.messenge.messenger.ad.source.core.listener.ClickListener;
import com.free.chat.messenge.messenger.ad.source.core.pool.task.LoadedPool;
import com.free.chat.messenge.messenger.ad.source.supers.AbstractAd;
import com.free.chat.messenge.messenger.ad.source.supers.AdLoadListener;
import com.free.chat.messenge.messenger.ad.source.supers.AdLoader;
import com.free.chat.messenge.messenger.ad.source.view.FacebookNativeMatchView;
import com.free.chat.messenge.messenger.ad.source.view.FacebookNativeView;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdSourceTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Last event from listener: "start", "loaded" or "failed " plus the error; each callback
     * overwrites it, so only the latest event survives.
     */
    private String result;

    /**
     * AdFactory.createLoader chooses by source and type, so a class paired with values no SDK
     * serves gets no loader.
     */
    private static AbstractAd ad(AbstractAd ad, int source, int type, String id) {
        ad.setAdSource(source);
        ad.setAdType(type);
        ad.setAdId(id);
        return ad;
    }

    private final AdLoadListener listener = new AdLoadListener() {
        public void onLoadStart(AdLoader loader) {
            result = "start";
        }

        public void onLoadSuccess(AdLoader loader, AbstractAd ad) {
            result = "loaded";
        }

        public void onLoadFailure(AdLoader loader, AbstractAd ad, String error) {
            result = "failed " + error;
        }
    };

    // loads through the loader AdFactory picks for the ad, as PrefetchTask does
    private AbstractAd load(AbstractAd ad) {
        // Cleared first, so a load that reports nothing leaves null instead of the previous step's
        // event.
        result = null;
        // createLoader gives null for an unserved source/type pair, so passing such an ad here
        // throws a NullPointerException.
        AdFactory.createLoader(ad).load(context, listener);
        // Runs the posted SDK callbacks, so result holds the final event when this returns.
        shadowOf(getMainLooper()).idle();
        return ad;
    }

    // the stand-in SDK reports a load error with this code to the loader's listener
    private static void sdkError(Object nativeAd, int code) throws Exception {
        // Reads the listener the loader registered on the SDK ad; the cast on the next line means
        // only native Facebook ads from getData work here.
        Field field = NativeAdBase.class.getDeclaredField("adListener");
        field.setAccessible(true);
        ((NativeAdListener) field.get(nativeAd)).onError((NativeAdBase) nativeAd, new AdError(code, "error"));
    }

    /**
     * Depth-first, the view itself before its children; returns the first match or null when none
     * is found.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void facebookErrors1203MarkTheIdAnd1002PausesAllRequests() throws Exception {
        AbstractAd first = load(ad(new FbNativeAd(5), 2, 3, "fb_first"));
        assertEquals("loaded", result);

        // 1203: that id fails from then on without a request; other ids still load
        Object sdkAd = first.getData();
        // onError runs at once, so result is set without idling the looper.
        sdkError(sdkAd, 1203);
        assertEquals("failed 1203", result);
        load(first);
        assertTrue(result, result.startsWith("failed ") && !result.equals("failed 1203"));
        // The same SDK object means the reload created no new request object.
        assertSame(sdkAd, first.getData());
        // A different id and class still loads, so the 1203 mark holds for that one id.
        AbstractAd second = load(ad(new FbBannerAd(5), 2, 1, "fb_second"));
        assertEquals("loaded", result);

        // 1002: every Facebook load only reports its start for 30 minutes
        sdkError(load(ad(new FbNativeBannerAd(5), 2, 7, "fb_third")).getData(), 1002);
        assertEquals("failed 1002", result);
        // A fresh id also stops at "start" and gets no SDK object, so the 1002 pause covers every
        // Facebook load.
        AbstractAd fresh = load(ad(new FbInterstistialAd(5), 2, 4, "fb_fourth"));
        assertEquals("start", result);
        assertNull(fresh.getData());

        // Backdating the pause start by 31 minutes passes the 30-minute limit; the file and key
        // names must match what the ad code writes.
        context.getSharedPreferences("fb_graes23mn", Context.MODE_PRIVATE).edit()
                .putLong("fb_1002_hp_tm", System.currentTimeMillis() - 31 * 60 * 1000L).commit();
        load(fresh);
        assertEquals("loaded", result);
        assertNotNull(fresh.getData());
        // The 1203 mark on "fb_first" outlasts the end of the 1002 pause.
        load(first);
        assertTrue(result, result.startsWith("failed "));
    }

    @Test
    public void facebookAdsExpireHalfAnHourAfterLoadAndAdMobAdsOnceClicked() {
        AbstractAd fb = ad(new FbNativeAd(5), 2, 3, "fb_expiry");
        assertFalse(fb.isExpired());
        AdLoader loader = AdFactory.createLoader(fb);
        loader.setListener(listener);
        // Loads through LoadedPool rather than load(), so the pool path also stamps the load time
        // used for expiry.
        LoadedPool.getInstance().load(loader);
        shadowOf(getMainLooper()).idle();
        assertEquals("loaded", result);
        assertFalse(fb.isExpired());
        // 31 minutes before now is past the half-hour limit, so the ad reports expired.
        fb.setLoadedTime(System.currentTimeMillis() - 31 * 60 * 1000L);
        assertTrue(fb.isExpired());

        AbstractAd admob = load(ad(new GgAdmobBannerAd(5), 3, 1, "admob_expiry"));
        FrameLayout container = new FrameLayout(context);
        admob.showInto(container);
        assertFalse(admob.isExpired());
        // A tap on the AdMob view, not elapsed time, makes this ad expire.
        find(container, AdView.class).performClick();
        assertTrue(admob.isExpired());

        // destroy releases the SDK object: its taps no longer reach the ad
        AbstractAd destroyed = load(ad(new GgAdmobNativeAd(5), 3, 3, "admob_destroyed"));
        FrameLayout other = new FrameLayout(context);
        destroyed.showInto(other);
        destroyed.destroy();
        find(other, NativeExpressAdView.class).performClick();
        assertFalse(destroyed.isExpired());

        // MoPub and Appnext ads never expire
        assertFalse(new MoPubNativeAd(5).isExpired());
        assertFalse(new AppNextInterstistialAd(5).isExpired());
    }

    @Test
    public void eachSourceRendersItsSdkViewIntoTheContainer() {
        // Each row holds an ad and the SDK view class expected under R.id.ad_container; null marks
        // the MoPub row, which is checked by its title text instead.
        Object[][] cases = {
                {ad(new FbBannerAd(5), 2, 1, "a"), com.facebook.ads.AdView.class},
                {ad(new FbNativeAd(5), 2, 3, "b"), MediaView.class},
                {ad(new FbNativeAd(9), 2, 3, "c"), MediaView.class},
                {ad(new FbNativeBannerAd(5), 2, 7, "d"), AdIconView.class},
                {ad(new GgAdmobBannerAd(5), 3, 1, "e"), AdView.class},
                {ad(new GgAdmobBigBannerAd(5), 3, 2, "f"), AdView.class},
                {ad(new GgAdmobNativeAd(5), 3, 3, "g"), NativeExpressAdView.class},
                {ad(new GgAdxBannerAd(5), 11, 1, "h"), AdView.class},
                {ad(new GgAdxBigBannerAd(5), 11, 2, "i"), AdView.class},
                {ad(new AppNextNativeAd(5), 15, 3, "j"), com.appnext.nativeads.MediaView.class},
                {ad(new MoPubNativeAd(5), 14, 3, "k"), null},
        };
        for (Object[] c : cases) {
            AbstractAd ad = load((AbstractAd) c[0]);
            FrameLayout container = new FrameLayout(context);
            // showInto hands back the container it was given.
            assertSame(container, ad.showInto(container));
            String name = ad.getClass().getSimpleName();
            if (c[1] != null) {
                // The search starts at ad_container, so the SDK view must sit inside it, not
                // elsewhere in the layout.
                assertNotNull(name, find(container.findViewById(R.id.ad_container), (Class<?>) c[1]));
            } else {
                assertEquals(name, "Ad", ((TextView) container.findViewById(R.id.tv_ad_title)).getText().toString());
            }
        }
        // Facebook natives at the match positions take the match layout
        assertTrue(new FbNativeAd(9).createRenderer(context) instanceof FacebookNativeMatchView);
        assertTrue(new FbNativeAd(5).createRenderer(context) instanceof FacebookNativeView);
        // no loader for a pair no SDK serves
        assertNull(AdFactory.createLoader(ad(new FbBannerAd(5), 2, 2, "x")));
        assertNull(AdFactory.createLoader(ad(new GgAdxNativeAd(5), 11, 3, "y")));
    }

    @Test
    public void copiesOfOneSlotLoadApart() {
        AbstractAd first = ad(new FbNativeAd(5), 2, 3, "copies");
        AbstractAd second = ad(new FbNativeAd(5), 2, 3, "copies");
        // Same id, source and type, differing only in cache id.
        second.setAdCacheId(1);
        AdLoader loader = AdFactory.createLoader(first);
        loader.setListener(listener);
        LoadedPool.getInstance().load(loader);

        // Checked before idling, while the load is still pending: loading the first copy does not
        // mark the second, so the pool tells copies apart by cache id.
        assertTrue(LoadedPool.getInstance().isLoading(first));
        assertFalse(LoadedPool.getInstance().isLoading(second));
        // Drains the pending load so its callback does not run in a later test.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void showingAgainFadesOutThePreviousView() {
        AbstractAd ad = load(ad(new FbBannerAd(5), 2, 1, "fade"));
        FrameLayout container = new FrameLayout(context);
        ad.showInto(container);
        View first = container.getChildAt(0);
        ad.showInto(container);
        // The old view stays while the new one is added, so both are children for a moment.
        assertEquals(2, container.getChildCount());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second later the old view has been removed and only the new one, holding the
        // Facebook AdView, remains.
        assertEquals(1, container.getChildCount());
        assertNotSame(first, container.getChildAt(0));
        assertNotNull(find(container, com.facebook.ads.AdView.class));
    }

    @Test
    public void eachInterstitialShowsFullScreenAndReportsItsDismissal() {
        AbstractAd[] ads = {
                ad(new FbInterstistialAd(5), 2, 4, "fs1"),
                ad(new GgAdmobInterstitialAd(5), 3, 4, "fs2"),
                ad(new GgAdxInterstitialAd(5), 11, 4, "fs3"),
                ad(new MoPubInterstitalAd(5), 14, 4, "fs4"),
                ad(new AppNextInterstistialAd(5), 15, 4, "fs5"),
        };
        for (AbstractAd ad : ads) {
            // A one-element array lets the lambda change the count.
            final int[] dismissed = {0};
            // The cast gives the lambda its target type.
            load(ad).setListener((ClickListener) a -> dismissed[0]++);
            // An interstitial builds no inline view; this call starts its full-screen show.
            assertNull(ad.buildView(context));
            shadowOf(getMainLooper()).idle();
            // Idling runs the posted open and close callbacks; each ad must report exactly one
            // dismissal.
            assertEquals(ad.getClass().getSimpleName(), 1, dismissed[0]);
        }
    }
}
