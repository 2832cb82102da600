/*
 * Drives the app's screens and the statistic service under Robolectric, using fake packages, usage
 * events, app-op modes and network state. Helpers install packages, add launcher or settings
 * activities, set usage access, and cut the network so that no ad screen delays a tap. Other
 * helpers read list rows or started intents back as text. Each test then acts as a user would and
 * asserts what the screen, the repository, the preferences or the notification manager hold. Each
 * test installs its own packages, since the Application and its state are built fresh per test.
 */
package com.free.chat.messenge.messenger.act;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Process;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.free.app.messenge.messenger.R;
import com.free.chat.messenge.messenger.act.ui.AppInfoActivity;
import com.free.chat.messenge.messenger.act.ui.AppManagerActivity;
import com.free.chat.messenge.messenger.act.ui.FreeAppActivity;
import com.free.chat.messenge.messenger.act.ui.FreeAppsMenuAct;
import com.free.chat.messenge.messenger.act.ui.StatisticActivity;
import com.free.chat.messenge.messenger.ad.act.AppExitActivity;
import com.free.chat.messenge.messenger.bean.ui.AppCatalog;
import com.free.chat.messenge.messenger.bean.ui.AppItem;
import com.free.chat.messenge.messenger.data.db.UsageRepository;
import com.free.chat.messenge.messenger.receivers.ui.MyStatisticService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static final String WHATSAPP = "com.whatsapp";
    private static final String TELEGRAM = "org.telegram.messenger";
    private static final String VIBER = "com.viber.voip";
    private static final String SKYPE = "com.skype.raider";
    /**
     * A package outside the default watched set, used where a user-added or unwatched app is
     * needed.
     */
    private static final String NOTES = "org.example.notes";

    /**
     * The running app, so the preferences, database and system services used here are the ones the
     * screens use.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private ShadowPackageManager packages() {
        return shadowOf(context.getPackageManager());
    }

    /**
     * Installs a package with no activities; flags such as FLAG_SYSTEM decide whether the app
     * manager lists it as a user app or a system app.
     */
    private void install(String packageName, String label, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        packages().installPackage(info);
    }

    /**
     * Registers the component with an intent filter, so queries such as a launcher lookup or a
     * usage access settings lookup resolve to it.
     */
    private void addActivity(ComponentName component, String action, String category) throws Exception {
        packages().addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(category);
        packages().addIntentFilterForActivity(component, filter);
    }

    /**
     * Sets the usage stats op for this app's own uid and package, the pair that
     * hasUsageStatsPermission checks.
     */
    private void setUsageAccess(int mode) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName(), mode);
    }

    /** Without a network no ad is pooled or shown, so taps act at once. */
    private void noAds() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device report no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * setup runs create, start and resume and makes the window visible, so menus and lists are
     * ready to use.
     */
    private static StatisticActivity openStatistic() {
        return Robolectric.buildActivity(StatisticActivity.class).setup().get();
    }

    /** Rows of the statistic list as "name|count|percent|time set". */
    private static List<String> rows(StatisticActivity activity) {
        ListView list = (ListView) activity.findViewById(R.id.app_usage_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built by the adapter with no recycled view, so the text is exactly what
            // the adapter produces for that position.
            View row = list.getAdapter().getView(i, null, list);
            // The last field is only whether the time text is non-empty, so the tests do not
            // depend on the clock or its format.
            rows.add(text(row, R.id.app_name) + "|" + text(row, R.id.launch_count) + "|"
                    + text(row, R.id.launch_percent) + "|" + !text(row, R.id.launch_time).isEmpty());
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The next started activity of that class, skipping others (ad screens). */
    private static Intent nextStarted(Activity activity, Class<?> cls) {
        Intent intent;
        // Consumes every started intent up to the match, so intents skipped here are gone for
        // later calls.
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /** The next started intent that opens the given package. */
    private static Intent nextLaunchOf(Activity activity, String packageName) {
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            // Matches an intent targeted by package or one whose explicit component is in that
            // package; && binds tighter than ||, so the component check only runs when a component
            // exists.
            if (packageName.equals(intent.getPackage()) || intent.getComponent() != null
                    && packageName.equals(intent.getComponent().getPackageName())) {
                return intent;
            }
        }
        return null;
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((AppItem) list.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    private static ListView loadedAppList(AppManagerActivity activity) throws InterruptedException {
        ListView list = (ListView) activity.findViewById(R.id.user_listview);
        // The list fills asynchronously: this waits up to 300 rounds, each sleeping 10 ms and
        // idling 300 ms of looper time, until a row appears. It then idles once more for late
        // updates.
        for (int i = 0; i < 300 && list.getAdapter().getCount() == 0; i++) {
            Thread.sleep(10);
            idle(300);
        }
        idle(300);
        return list;
    }

    @Test
    public void recordedLaunchShowsWithCountAndShare() throws Exception {
        install(WHATSAPP, "WhatsApp", 0);
        // Creating the service fixes its query start at the current time, so the event has to be
        // added after creation.
        ServiceController<MyStatisticService> service = Robolectric.buildService(MyStatisticService.class).create();
        // The short sleeps put the event time strictly after the service's start time and before
        // the end time that checkLaunches uses.
        Thread.sleep(5);
        UsageStatsManager usage = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usage).addEvent(WHATSAPP, System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND);
        Thread.sleep(5);
        // startCommand posts the first check; idling ten seconds runs it and a few later polls,
        // which find no new events.
        service.startCommand(0, 1);
        idle(10000);

        // One launch out of a total of one shows as 100%.
        assertEquals(Collections.singletonList("WhatsApp|1|100%|true"), rows(openStatistic()));
        service.destroy();
    }

    @Test
    public void addWatchedAppDialogSearchesAndAddsTheSelection() throws Exception {
        install(NOTES, "Notes Keeper", 0);
        install("org.example.calendar", "Calendar", 0);
        StatisticActivity activity = openStatistic();
        shadowOf(activity).clickMenuItem(R.id.add);
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = (GridView) dialog.findViewById(R.id.app_grid);
        assertEquals(0, grid.getAdapter().getCount());

        ((EditText) dialog.findViewById(R.id.app_name)).setText("NOTES");
        idle(500);
        // Idling let the search run, and the upper-case text still found the notes package, so
        // matching ignores case.
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(NOTES, ((ApplicationInfo) grid.getAdapter().getItem(0)).packageName);

        // Checks the notes app before the second search replaces the grid contents.
        grid.getAdapter().getView(0, null, grid).performClick();
        // a new search keeps the checked app, not its grid position
        ((EditText) dialog.findViewById(R.id.app_name)).setText("cal");
        idle(500);
        assertEquals("org.example.calendar", ((ApplicationInfo) grid.getAdapter().getItem(0)).packageName);
        dialog.findViewById(R.id.add_action).performClick();

        assertFalse(dialog.isShowing());
        Set<String> watched = PreferenceManager.getDefaultSharedPreferences(context).getStringSet("watching_package", null);
        // Only the checked app is saved; the calendar app shown at add time was never checked.
        assertTrue(watched.contains(NOTES));
        assertFalse(watched.contains("org.example.calendar"));
        // The saved set replaces the defaults, so only the new app is listed, with zero launches,
        // 0% and no time.
        assertEquals(Collections.singletonList("Notes Keeper|0|0%|false"), rows(activity));
    }

    @Test
    public void clearDialogEmptiesTheRecords() {
        install(WHATSAPP, "WhatsApp", 0);
        // Records directly through the repository, bypassing the service.
        UsageRepository.getInstance().recordLaunch(WHATSAPP, System.currentTimeMillis());
        StatisticActivity activity = openStatistic();
        assertEquals(Collections.singletonList("WhatsApp|1|100%|true"), rows(activity));

        shadowOf(activity).clickMenuItem(R.id.clear);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);

        assertFalse(dialog.isShowing());
        assertNull(UsageRepository.getInstance().findUsage(WHATSAPP));
        // Clearing removes the repository rows, but the installed watched app stays listed with
        // zero values.
        assertEquals(Collections.singletonList("WhatsApp|0|0%|false"), rows(activity));
    }

    @Test
    public void bottomTabsAndMenuSwitchScreens() {
        StatisticActivity activity = openStatistic();
        // The parent of each tab id holds the tab's label as its second child.
        int[] tabs = {R.id.statistic, R.id.free_app, R.id.app_manager, R.id.settings};
        String[] names = {"Statistic", "Free apps", "App manager", "Settings"};
        for (int i = 0; i < tabs.length; i++) {
            ViewGroup tab = (ViewGroup) activity.findViewById(tabs[i]).getParent();
            assertEquals(names[i], ((TextView) tab.getChildAt(1)).getText().toString());
        }

        activity.findViewById(R.id.free_app).performClick();
        Intent freeApps = nextStarted(activity, FreeAppsMenuAct.class);
        // The Free apps tab passes KEY_SHOW_INTERSTITIAL as true, while the app manager and
        // settings intents are only checked to exist.
        assertTrue(freeApps.getBooleanExtra(StatisticActivity.KEY_SHOW_INTERSTITIAL, false));
        activity.findViewById(R.id.app_manager).performClick();
        assertNotNull(nextStarted(activity, AppManagerActivity.class));
        activity.findViewById(R.id.settings).performClick();
        assertNotNull(nextStarted(activity, AppInfoActivity.class));
        activity.findViewById(R.id.statistic).performClick();
        // Tapping the current tab starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(activity).clickMenuItem(R.id.settings);
        assertNotNull(nextStarted(activity, AppInfoActivity.class));

        FreeAppsMenuAct freeApp = Robolectric.buildActivity(FreeAppsMenuAct.class, freeApps).setup().get();
        freeApp.findViewById(R.id.statistic).performClick();
        assertNotNull(nextStarted(freeApp, StatisticActivity.class));
    }

    @Test
    public void freeAppTapOpensItsAddressInTheWebView() {
        noAds();
        FreeAppsMenuAct activity = Robolectric.buildActivity(FreeAppsMenuAct.class).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.web_app_grid);
        // Catalog index 1 matches grid position 1, which is tapped below.
        AppCatalog.AppCatalogEntry entry = AppCatalog.getInstance().getEntries().get(1);

        grid.getAdapter().getView(1, null, grid).performClick();

        Intent web = nextStarted(activity, FreeAppActivity.class);
        // The address travels under this extra key, and FreeAppActivity loads it into its WebView.
        assertEquals(entry.url, web.getStringExtra("com.free.messenge.messenger.chat.extra_url"));
        FreeAppActivity webActivity = Robolectric.buildActivity(FreeAppActivity.class, web).setup().get();
        WebView webView = (WebView) webActivity.findViewById(R.id.web_app);
        assertEquals(entry.url, shadowOf(webView).getLastLoadedUrl());
        shadowOf(webActivity).clickMenuItem(R.id.item_close);
        assertTrue(webActivity.isFinishing());
    }

    @Test
    public void appManagerListsUserAndSystemAppsByTab() throws Exception {
        install(NOTES, "Notes Keeper", 0);
        // FLAG_SYSTEM is what moves an app from the user tab to the system tab.
        install("org.example.system", "System Part", ApplicationInfo.FLAG_SYSTEM);
        AppManagerActivity activity = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        ListView list = loadedAppList(activity);

        assertTrue(names(list).contains("Notes Keeper"));
        assertFalse(names(list).contains("System Part"));
        activity.findViewById(R.id.system_app).performClick();
        assertTrue(names(list).contains("System Part"));
        assertFalse(names(list).contains("Notes Keeper"));
        activity.findViewById(R.id.user_app).performClick();
        assertTrue(names(list).contains("Notes Keeper"));
    }

    @Test
    public void appManagerScanRunsOnceAcrossReEntryAndFillsTheListOnTheMainThread() throws Exception {
        install(NOTES, "Notes Keeper", 0);
        noAds();
        ActivityController<AppManagerActivity> screen = Robolectric.buildActivity(AppManagerActivity.class).create().start();
        // A stop and restart before resume checks that re-entering the screen does not start a
        // second scan.
        screen.stop().start();
        ListView list = (ListView) screen.get().findViewById(R.id.user_listview);
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            // ListView's own count changes only when the list is notified, so equal counts over
            // about a second show that the adapter data never changes behind the list's back.
            assertEquals(list.getCount(), list.getAdapter().getCount());
        }
        screen.resume().visible();

        assertTrue(names(loadedAppList(screen.get())).contains("Notes Keeper"));
        // No dialog the screen showed may still be showing once the list is filled.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void settingsSwitchShowsAndCancelsTheStartNotification() {
        AppInfoActivity activity = Robolectric.buildActivity(AppInfoActivity.class).setup().get();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification 1002 is present as soon as the settings screen opens with the default
        // preference.
        assertNotNull(shadowOf(manager).getNotification(1002));
        Switch notify = (Switch) activity.findViewById(R.id.notification_switch);
        assertTrue(notify.isChecked());

        notify.performClick();
        assertNull(shadowOf(manager).getNotification(1002));
        // Turning the switch off both cancels the notification and stores false under
        // KEY_NOTIFICATION_TYPE.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(StatisticActivity.KEY_NOTIFICATION_TYPE, true));
        notify.performClick();
        assertNotNull(shadowOf(manager).getNotification(1002));
    }

    @Test
    public void backOpensExitScreenWhereConfirmLeavesAndCancelStays() {
        StatisticActivity activity = openStatistic();
        activity.onBackPressed();
        // Back starts the exit screen for a result instead of finishing at once.
        Intent exitIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AppExitActivity.class.getName(), exitIntent.getComponent().getClassName());

        AppExitActivity cancel = Robolectric.buildActivity(AppExitActivity.class, exitIntent).setup().get();
        cancel.findViewById(R.id.exit_cancel).performClick();
        assertTrue(cancel.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancel).getResultCode());
        // The result is handed back by hand because the two activities are built separately.
        shadowOf(activity).receiveResult(exitIntent, Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());

        AppExitActivity exit = Robolectric.buildActivity(AppExitActivity.class, exitIntent).setup().get();
        exit.findViewById(R.id.exit_confirm).performClick();
        assertTrue(exit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(exit).getResultCode());
        shadowOf(activity).receiveResult(exitIntent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tappingAWatchedAppLaunchesItAtOnceWhenNoAdShows() throws Exception {
        install(WHATSAPP, "WhatsApp", 0);
        ComponentName launcher = new ComponentName(WHATSAPP, WHATSAPP + ".Main");
        addActivity(launcher, Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
        // With usage access ignored, the recorded launch asserted below comes from the tap itself.
        setUsageAccess(AppOpsManager.MODE_IGNORED);
        noAds();
        StatisticActivity activity = openStatistic();
        ListView list = (ListView) activity.findViewById(R.id.app_usage_list);

        // Row 0 is the only installed watched app, since the other default packages are missing
        // and left out.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

        assertEquals(launcher, nextLaunchOf(activity, WHATSAPP).getComponent());
        assertEquals(1, UsageRepository.getInstance().findUsage(WHATSAPP).getLaunchCount());
    }

    @Test
    public void startFlowAsksForUsageAccessButATabSwitchDoesNot() throws Exception {
        setUsageAccess(AppOpsManager.MODE_IGNORED);
        // Gives the usage access settings intent an activity to resolve to, so the screen has
        // somewhere to send the user.
        addActivity(new ComponentName("com.android.settings", "com.android.settings.UsageAccess"),
                Settings.ACTION_USAGE_ACCESS_SETTINGS, Intent.CATEGORY_DEFAULT);

        Intent tabSwitch = new Intent(context, StatisticActivity.class)
                .putExtra(StatisticActivity.KEY_SHOW_INTERSTITIAL, true);
        // An intent carrying KEY_SHOW_INTERSTITIAL marks a tab switch, and that path shows no
        // dialog.
        Robolectric.buildActivity(StatisticActivity.class, tabSwitch).setup();
        assertNull(ShadowDialog.getLatestDialog());

        StatisticActivity activity = openStatistic();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        // Confirming opens the usage access settings for a result.
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.getAction());
    }

    @Test
    public void rowsSortByCountWithTruncatedShareLeavingOutMissingPackages() {
        install(WHATSAPP, "WhatsApp", 0);
        install(TELEGRAM, "Telegram", 0);
        install(VIBER, "Viber", 0);
        UsageRepository repository = UsageRepository.getInstance();
        long now = System.currentTimeMillis();
        // SKYPE gets four launches but is not installed, so it is left out of both the rows and
        // the total. WHATSAPP has 2 of 3 launches, 66.67% truncated to 66%, and TELEGRAM has 1 of
        // 3, 33%.
        repository.recordLaunch(TELEGRAM, now);
        repository.recordLaunch(WHATSAPP, now);
        repository.recordLaunch(WHATSAPP, now);
        for (int i = 0; i < 4; i++) {
            repository.recordLaunch(SKYPE, now);
        }

        // Rows sort by count, highest first; VIBER is installed but never launched, so it comes
        // last with zero.
        assertEquals(Arrays.asList("WhatsApp|2|66%|true", "Telegram|1|33%|true", "Viber|0|0%|false"),
                rows(openStatistic()));
    }

    @Test
    public void serviceCountsOnlyMovesToAWatchedAppFromAnother() throws Exception {
        Set<String> userSet = new HashSet<>(Collections.singletonList(WHATSAPP));
        // The saved set holds only WHATSAPP, so TELEGRAM, though in the default set, is not
        // counted.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putStringSet("watching_package", userSet).apply();
        ServiceController<MyStatisticService> service = Robolectric.buildService(MyStatisticService.class).create();
        Thread.sleep(5);
        long base = System.currentTimeMillis();
        UsageStatsManager usage = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        // Moves at times base to base+4: the first WHATSAPP counts, the second follows itself, the
        // browser breaks the run so the third counts, and TELEGRAM is outside the saved set,
        // giving two launches.
        String[] order = {WHATSAPP, WHATSAPP, "org.example.browser", WHATSAPP, TELEGRAM};
        for (int i = 0; i < order.length; i++) {
            shadowOf(usage).addEvent(order[i], base + i, UsageEvents.Event.MOVE_TO_FOREGROUND);
        }
        Thread.sleep(10);
        service.startCommand(0, 1);
        idle(10000);

        assertEquals(2, UsageRepository.getInstance().findUsage(WHATSAPP).getLaunchCount());
        assertNull(UsageRepository.getInstance().findUsage(TELEGRAM));
        assertNull(UsageRepository.getInstance().findUsage("org.example.browser"));
        service.destroy();
    }

    @Test
    public void appManagerTapLaunchesAnInstalledAppAndToastsForARemovedOne() throws Exception {
        install(NOTES, "Notes Keeper", 0);
        install(VIBER, "Viber", 0);
        addActivity(new ComponentName(VIBER, VIBER + ".Main"), Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
        noAds();
        AppManagerActivity activity = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        ListView list = loadedAppList(activity);

        list.getAdapter().getView(names(list).indexOf("Viber"), null, list).performClick();
        assertNotNull(nextLaunchOf(activity, VIBER));

        // Removed after the list loaded, so the row stays, but tapping it cannot launch the app
        // and shows a toast instead.
        packages().removePackage(NOTES);
        list.getAdapter().getView(names(list).indexOf("Notes Keeper"), null, list).performClick();
        assertEquals("This app has not been installed\uff01", ShadowToast.getTextOfLatestToast());
    }
}
