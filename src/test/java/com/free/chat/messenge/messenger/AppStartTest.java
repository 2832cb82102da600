/*
 * Runs under Robolectric, which creates the app's Application before each test, so the first test
 * checks the effects of that start: analytics setup, the stored context, the two started services,
 * the ad SDK settings and one preloaded ad. The second test builds the launcher activity, lets
 * three seconds of main-loop time pass, and follows the started intent into the statistic screen.
 * It then collects that screen's visible texts through describe.
 */
package com.free.chat.messenge.messenger;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.free.chat.messenge.messenger.act.ui.StatisticActivity;
import com.free.chat.messenge.messenger.act.ui.WelcomeActivity;
import com.free.chat.messenge.messenger.ad.loader.AdLoader;
import com.free.chat.messenge.messenger.ad.lock.AppService;
import com.free.chat.messenge.messenger.ad.source.core.pool.cache.AdViewPool;
import com.free.chat.messenge.messenger.ad.source.supers.AbstractAd;
import com.free.chat.messenge.messenger.core.lifecycle.AppLifecycleManager;
import com.free.chat.messenge.messenger.receivers.ui.MyStatisticService;
import com.google.android.gms.ads.MobileAds;
import com.mopub.common.MoPub;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a user does: the Application's onCreate, then the launcher. Run alone, it prints
 * what the first screen holds.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartsEverything() throws Exception {
        // Application here is the class in this test's own package, not android.app.Application,
        // which is not imported.
        assertTrue(RuntimeEnvironment.getApplication() instanceof Application);
        assertFalse(MobclickAgent.activityDurationTrack);
        assertNotNull(AppLifecycleManager.getInstance().getAppContext());
        Set<String> services = new HashSet<>();
        Intent started;
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Drains the queue of started services; getNextStartedService returns null once every
        // recorded start has been taken.
        while ((started = app.getNextStartedService()) != null) {
            services.add(started.getComponent().getClassName());
        }
        assertTrue(services.contains(AppService.class.getName()));
        assertTrue(services.contains(MyStatisticService.class.getName()));
        assertEquals(MoPub.LocationAwareness.TRUNCATED, MoPub.locationAwareness);
        assertNotNull(FacebookSdk.applicationId);
        assertTrue(MobileAds.appMuted);

        // The preload of position -1 runs on its own threads; its ads arrive on the main loop.
        boolean loaded = false;
        // Polls for up to 100 rounds of 50 ms, about five seconds in all. Each round idles the
        // main looper so that results posted from the loader threads run, and loaded turns true
        // once any ad of position -1 has an unused pooled view.
        for (int i = 0; i < 100 && !loaded; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            for (AbstractAd ad : AdLoader.loadAds(-1)) {
                loaded |= AdViewPool.Loaded.hasUnused(ad);
            }
        }
        assertTrue(loaded);
    }

    @Test
    public void launcherOpensStatisticTab() {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Runs up to three seconds of posted and delayed welcome screen work before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(StatisticActivity.class.getName(), next.getComponent().getClassName());

        // Builds the statistic screen with the exact intent the welcome screen started, so its
        // extras take effect.
        Activity statistic = Robolectric.buildActivity(StatisticActivity.class, next).setup().get();
        StringBuilder screen = new StringBuilder();
        describe(statistic.getWindow().getDecorView(), screen);
        System.out.println("First screen: " + statistic.getTitle() + "\n" + screen);
        // Checks only that some visible text exists; the printout is for a person reading the run.
        assertTrue(screen.length() > 0);
    }

    /**
     * Depth-first walk that skips a hidden view together with its whole subtree, and appends each
     * non-empty TextView text on its own indented line.
     */
    private static void describe(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
