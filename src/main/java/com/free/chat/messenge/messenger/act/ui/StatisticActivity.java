/*
 * Main statistics screen. It lists watched packages with launch count, share of all launches and
 * last launch time, sorted by launch count from high to low. The watched set comes from the
 * default SharedPreferences key "watching_package", or from MyStatisticService.watchedPackages
 * when that key is absent. Counts come from UsageRepository, and uninstalled packages are dropped.
 * Tapping a row tries an ad and launches the app afterwards. The class also holds static helpers
 * shared by the four tab activities: the bottom tab bar, tab switching, and an ongoing start
 * notification with id 1002.
 */
package com.free.chat.messenge.messenger.act.ui;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.NotificationCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.free.app.messenge.messenger.R;
import com.free.chat.messenge.messenger.ad.act.AppExitActivity;
import com.free.chat.messenge.messenger.ad.act.BaseActivity;
import com.free.chat.messenge.messenger.ad.config.AdStatsReporter;
import com.free.chat.messenge.messenger.ad.config.Logger;
import com.free.chat.messenge.messenger.ad.receiver.permission.PermissionHelper;
import com.free.chat.messenge.messenger.ad.source.core.listener.ClickListener;
import com.free.chat.messenge.messenger.ad.source.supers.AbstractAd;
import com.free.chat.messenge.messenger.ad.source.supers.AdConfig;
import com.free.chat.messenge.messenger.data.db.UsageRepository;
import com.free.chat.messenge.messenger.bean.ui.AppUsage;
import com.free.chat.messenge.messenger.receivers.ui.MyStatisticService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Observable;
import java.util.Set;

public class StatisticActivity extends BaseActivity {

    /**
     * Dots become underscores, so the prefix is "com_free_messenge_messenger_chat" and the keys
     * below append their suffix to it.
     */
    public static final String KEY_PREFIX = "com.free.messenge.messenger.chat".replace(".", "_");
    public static final String KEY_NOTIFICATION_TYPE = KEY_PREFIX + "_key_notification_type";
    /**
     * switchTab puts this extra as true; onNewIntent copies it into showAdOnResume.
     */
    public static final String KEY_SHOW_INTERSTITIAL = KEY_PREFIX + "_statistic_act_is_show_int";

    private static final String TAG = StatisticActivity.class.getSimpleName();

    /**
     * Written by the search box's afterTextChanged before the debounced filter runnable reads it.
     */
    private String searchText;

    private UsageAdapter usageAdapter;
    /**
     * Sum of launch counts over the rows currently listed. refreshUsageList recomputes it and bind
     * divides by it for the percentage.
     */
    private int totalLaunchCount;

    /**
     * refreshUsageList replaces this list rather than clearing it. UsageAdapter reads the field on
     * every call, so it sees the new list.
     */
    private ArrayList<AppUsage> usageRecords = new ArrayList<>();

    /**
     * Call back when clear click
     */
    private final DialogInterface.OnClickListener clearDialogListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(final DialogInterface dialog, final int which) {
            // One listener serves both buttons. Only the positive button wipes the repository and
            // the stored watched set, so the list falls back to the service's default packages.
            // Either button dismisses the dialog.
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    UsageRepository.getInstance().clear();
                    PreferenceManager.getDefaultSharedPreferences(StatisticActivity.this).edit()
                            .remove("watching_package").apply();
                    refreshUsageList();
                    break;
            }
            dialog.dismiss();
        }
    };

    /**
     * True when this instance was opened by a tab switch. onResume clears it after requesting the
     * interstitial, and onCreate skips the usage-access request when it is set.
     */
    private boolean showAdOnResume;

    /**
     * Formats last-launch times as year-month-day hour:minute in the default locale.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdStatsReporter.reportSimpleEvent("entry_statistic_activity_count");
        // The statistic service is started before any UI is built.
        launchService(MyStatisticService.class);
        setContentView(R.layout.act_main);
        // Called by hand because Android delivers only later intents to onNewIntent.
        // showAdOnResume must be read from the launching intent before the permission check below.
        onNewIntent(getIntent());
        initViews();
        // Opened by the start flow rather than a tab switch: ask for usage access here, so the
        // result comes back to onActivityResult.
        if (!showAdOnResume) {
            PermissionHelper.requestUsageAccess(this);
        }
    }

    @Override
    public void update(final Observable observable, final Object data) {
        // Observer callback; each notification requests the bottom banner again.
        Logger.d("AdViewManager", "<<< isUpdateOnce");
        loadBottomAd();
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);

        if (intent != null) {
            showAdOnResume = intent.getBooleanExtra(KEY_SHOW_INTERSTITIAL, false);
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens the exit screen for result 4097 instead of leaving. onActivityResult finishes
        // through the inherited back handling when that screen returns RESULT_OK.
        AppExitActivity.launchForResult(this, 4097);
    }

    private void initViews() {
        setupUsageList();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_statistic, menu);
        return true;
    }

    public static void showStartNotification(final Context context) {
        try {
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
            // Ongoing here and FLAG_ONGOING_EVENT below keep the notification from being swiped
            // away; cancelStartNotification removes it by id 1002.
            mBuilder.setOngoing(true);
            mBuilder.setWhen(0);
            mBuilder.setContentTitle(context.getString(R.string.notifi_start_messenger_title));
            mBuilder.setContentText(context.getString(R.string.notifi_start_messenger_content));
            Intent notificationIntent = new Intent(context.getApplicationContext(), WelcomeActivity.class);
            // Tapping opens WelcomeActivity with CLEAR_TOP and an extra naming the notification
            // bar as the source.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            notificationIntent.putExtra("com.free.messenge.messenger.chat_FROM_CLASS_NAME",
                    "com.free.messenge.messenger.chat_NOTIFICATION_BAR");
            // Request code 1003. FLAG_ONE_SHOT lets this PendingIntent be sent only once.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 1003, notificationIntent, PendingIntent.FLAG_ONE_SHOT);
            mBuilder.setContentIntent(contentIntent);
            Bitmap icon = ((BitmapDrawable) context.getResources().getDrawable(R.mipmap.ic_launcher)).getBitmap();
            mBuilder.setLargeIcon(icon);
            mBuilder.setSmallIcon(R.mipmap.ic_launcher);
            final Notification notification = mBuilder.build();
            notification.flags = Notification.FLAG_ONGOING_EVENT;
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.notify(1002, notification);
        } catch (Resources.NotFoundException nfe) {
            AdStatsReporter.reportError(nfe);
        }
    }

    public static void cancelStartNotification(final Context context) {
        NotificationManager mNotificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id must match the 1002 used by showStartNotification.
        mNotificationManager.cancel(1002);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        // Any exception from the three actions is reported, and the superclass is still called
        // afterwards.
        try {

            switch (item.getItemId()) {
                case R.id.add:
                    showAddAppDialog();
                    break;
                case R.id.settings:
                    switchTab(this, AppInfoActivity.class);
                    break;
                case R.id.clear:
                    showClearDialog();
                    break;
            }
        } catch (final Exception e) {
            AdStatsReporter.reportError(e);
        }

        return super.onOptionsItemSelected(item);
    }

    private void showClearDialog() {
        new android.support.v7.app.AlertDialog.Builder(this).setPositiveButton("CLEAR", clearDialogListener).setNegativeButton("CANCEL", clearDialogListener)
                .setTitle("Clear all records")
                .setMessage("All data removed cannot be recovery. \n" + "Still clear ?").create().show();
    }

    private void showAddAppDialog() {
        // Installed apps are read once per dialog opening; each search filters this snapshot.
        final List<ApplicationInfo> installedApplications =
                getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
        // Starts empty and is filled only by the search runnable, so getCount keeps the grid
        // hidden until the user types.
        final List<ApplicationInfo> filteredApps = new ArrayList<>();
        // Holds the checked apps, not grid positions, so a new search that refills filteredApps
        // keeps them.
        final List<ApplicationInfo> selectedApps = new ArrayList<>();

        final Dialog dialog = new Dialog(this);
        final View view = LayoutInflater.from(this).inflate(R.layout.acc_pop_add_watched_app, null, false);
        dialog.setContentView(view);

        final EditText searchInput = (EditText) view.findViewById(R.id.app_name);
        final GridView appGrid = (GridView) view.findViewById(R.id.app_grid);

        view.findViewById(R.id.cancel_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.add_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Copies the stored set, or the service defaults if none is stored, then adds each
                // checked package; duplicates collapse in the set.
                Set<String> stringSet = new HashSet<>(PreferenceManager.getDefaultSharedPreferences(v.getContext())
                        .getStringSet("watching_package", MyStatisticService.watchedPackages));
                for (final ApplicationInfo selectedApp : selectedApps) {
                    stringSet.add(selectedApp.packageName);
                }
                // Saved as a new set (the returned one must not change), so the user's set outlives
                // the process; refreshUsageList and the service read it.
                PreferenceManager.getDefaultSharedPreferences(v.getContext()).edit()
                        .putStringSet("watching_package", stringSet).apply();
                dialog.dismiss();
                // Rebuilds the list so the newly watched packages appear at once.
                refreshUsageList();
            }
        });

        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                // getCount also shows or hides the grid as a side effect: it is hidden while no
                // app matches the search.
                if (filteredApps.size() == 0) {
                    appGrid.setVisibility(View.GONE);
                } else {
                    appGrid.setVisibility(View.VISIBLE);
                }
                return filteredApps.size();
            }

            @Override
            public Object getItem(final int position) {
                return filteredApps.get(position);
            }

            @Override
            public long getItemId(final int position) {
                return position;
            }

            @Override
            public View getView(final int position, View convertView, final ViewGroup parent) {

                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cc_item_add_watched_app, parent, false);
                }

                final ImageView logo = (ImageView) convertView.findViewById(R.id.logo);
                final TextView appName = (TextView) convertView.findViewById(R.id.app_name);
                final ImageView check = (ImageView) convertView.findViewById(R.id.check);

                // Icon and label are looked up from the package manager on every bind.
                logo.setImageDrawable(getPackageManager().getApplicationIcon(filteredApps.get(position)));
                appName.setText(getPackageManager().getApplicationLabel(filteredApps.get(position)));
                // Check mark comes from selectedApps because rows are recycled.
                check.setVisibility(selectedApps.contains(filteredApps.get(position)) ? View.VISIBLE : View.GONE);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // Flip first, then read: the new state decides add or remove.
                        check.setVisibility(check.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                        if (check.getVisibility() == View.VISIBLE) {
                            selectedApps.add(filteredApps.get(position));
                        } else {
                            selectedApps.remove(filteredApps.get(position));
                        }
                    }
                });
                return convertView;
            }
        };

        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Rebuilds the match list from scratch: a case-insensitive substring test on each
                // app label. For example, "Ma" matches both "Maps" and "Gmail". Empty text matches
                // every installed app, because contains("") is true.
                filteredApps.clear();
                for (final ApplicationInfo installedApplication : installedApplications) {
                    if (getPackageManager().getApplicationLabel(installedApplication).toString().toLowerCase
                            ().contains(searchText.toLowerCase())) {
                        filteredApps.add(installedApplication);
                    }
                }
                // The grid is redrawn only after the whole match list is rebuilt.
                adapter.notifyDataSetChanged();
            }
        };
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                searchText = s.toString();
                // Debounce the search while the user is typing
                searchInput.removeCallbacks(runnable);
                // Each keystroke cancels the pending run and schedules a new one 382 ms later, so
                // filtering happens once typing pauses. Posting on the view keeps the run on the
                // UI thread.
                searchInput.postDelayed(runnable, 382);
            }
        });

        appGrid.setAdapter(adapter);
        // Three columns here, against four in FreeAppsMenuAct's grid.
        appGrid.setNumColumns(3);

        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadBottomAd();
        if (showAdOnResume) {
            // Cleared before the request, so the interstitial is tried once per tab-switch intent,
            // not on every resume.
            showAdOnResume = false;
            loadAd(AdConfig.newBuilder().setType(20)
                    .setContext(getApplicationContext()).build());
        }
        // Refreshing on every resume lets launches recorded while the screen was away show up.
        refreshUsageList();
    }

    private void loadBottomAd() {
        loadAd(AdConfig.newBuilder().setType(33).setContainer((ViewGroup)
                findViewById(R.id.ad_bottom_container)).build());
    }

    private void setupUsageList() {
        final ListView usageList = (ListView) findViewById(R.id.app_usage_list);
        usageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                // Same pattern as the free-apps grid: launch from the dismiss listener after an
                // ad, or directly below when loadAd returns false.
                final AdConfig adConfig = AdConfig.newBuilder().setType(10)
                        .setContext(getApplicationContext()).setDismissListener(new ClickListener() {
                            @Override
                            public void onAd(final AbstractAd ad) {
                                try {
                                    // The row is read when the callback runs, from the adapter's
                                    // current list.
                                    AppUsage usage = (AppUsage) parent.getItemAtPosition(position);
                                    launchApp(usage.getPackageName());
                                    // When usage-stats access is missing, this launch is recorded
                                    // here through MyStatisticService.recordAppUsage.
                                    if (!MyStatisticService.hasUsageStatsPermission(view.getContext())) {
                                        MyStatisticService.recordAppUsage(view.getContext(), usage);
                                    }
                                } catch (final Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).build();
                // Launch directly when no ad was shown
                if (!loadAd(adConfig)) {
                    try {
                        AppUsage usage = (AppUsage) parent.getItemAtPosition(position);
                        launchApp(usage.getPackageName());
                        if (!MyStatisticService.hasUsageStatsPermission(view.getContext())) {
                            MyStatisticService.recordAppUsage(view.getContext(), usage);
                        }
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        usageAdapter = new UsageAdapter();
        usageList.setAdapter(usageAdapter);
        // Wired here because this activity builds its views in setupUsageList, not directly in
        // onCreate.
        setupBottomTabs(this);
    }

    /**
     * Needs a layout with the statistic, free_app, settings and app_manager image views. The
     * current activity's tab gets the _f image and the others get _n. For AppInfoActivity the
     * whole root_tabs bar is hidden. Any other activity class keeps the layout's images, but all
     * four listeners are still set.
     */
    public static void setupBottomTabs(final BaseActivity activity) {

        final ImageView statistic = (ImageView) activity.findViewById(R.id.statistic);
        final ImageView freeApp = (ImageView) activity.findViewById(R.id.free_app);
        final ImageView setting = (ImageView) activity.findViewById(R.id.settings);
        final ImageView appManager = (ImageView) activity.findViewById(R.id.app_manager);

        if (activity instanceof StatisticActivity) {
            statistic.setImageResource(R.mipmap.img_button_statistic_f);
            freeApp.setImageResource(R.mipmap.ic_btn_apps_n);
            setting.setImageResource(R.mipmap.ic_btn_setting_n);
            appManager.setImageResource(R.mipmap.ic_btn_android_apps_n);
        } else if (activity instanceof FreeAppsMenuAct) {
            statistic.setImageResource(R.mipmap.img_button_statistic_n);
            freeApp.setImageResource(R.mipmap.ic_btn_apps_f);
            setting.setImageResource(R.mipmap.ic_btn_setting_n);
            appManager.setImageResource(R.mipmap.ic_btn_android_apps_n);
        } else if (activity instanceof AppInfoActivity) {
            activity.findViewById(R.id.root_tabs).setVisibility(View.GONE);
            statistic.setImageResource(R.mipmap.img_button_statistic_n);
            freeApp.setImageResource(R.mipmap.ic_btn_apps_n);
            setting.setImageResource(R.mipmap.ic_btn_setting_f);
            appManager.setImageResource(R.mipmap.ic_btn_android_apps_n);
        } else if (activity instanceof AppManagerActivity) {
            statistic.setImageResource(R.mipmap.img_button_statistic_n);
            freeApp.setImageResource(R.mipmap.ic_btn_apps_n);
            setting.setImageResource(R.mipmap.ic_btn_setting_n);
            appManager.setImageResource(R.mipmap.ic_btn_android_apps_f);
        }

        statistic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                switchTab(activity, StatisticActivity.class);
            }
        });

        freeApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                switchTab(activity, FreeAppsMenuAct.class);
            }
        });

        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                switchTab(activity, AppInfoActivity.class);
            }
        });

        appManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                switchTab(activity, AppManagerActivity.class);
            }
        });
    }

    public static void switchTab(final BaseActivity activity, final Class cls) {
        // Tapping the tab of the current activity does nothing. Otherwise the target starts with
        // the show-interstitial extra set to true.
        if (!cls.equals(activity.getClass())) {
            Intent intent = new Intent(activity, cls);
            intent.putExtra(KEY_SHOW_INTERSTITIAL, true);
            activity.startActivity(intent);
            // Every target but AppInfoActivity gets the fast fade; AppInfoActivity keeps the
            // default transition.
            if (!AppInfoActivity.class.equals(cls)) {
                activity.overridePendingTransition(R.anim.fast_fade_in, R.anim.fast_fade_out);
            }
        }
    }

    private void refreshUsageList() {
        // Null means no set has been saved yet, or the clear dialog removed it.
        final Set<String> watchedPackages = PreferenceManager.getDefaultSharedPreferences(this)
                .getStringSet("watching_package", null);

        // If user has filtered the apps, show apps in their filter group
        final Set<String> filteredPackages = watchedPackages == null ?
                MyStatisticService.watchedPackages :
                watchedPackages;

        usageRecords = new ArrayList<>();
        totalLaunchCount = 0;
        // A package with no record gets a zero-count AppUsage, so it is still listed. A package
        // that is not installed is skipped and adds nothing to the total.
        for (final String packageName : filteredPackages) {
            AppUsage usage = UsageRepository.getInstance().findUsage(packageName);
            if (usage == null) {
                usage = new AppUsage(packageName, 0);
            }
            try {
                final PackageInfo packageInfo = getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);
                if (packageInfo == null) {
                    continue;
                }
            } catch (final PackageManager.NameNotFoundException e) {
                continue;
            }
            usageRecords.add(usage);
            totalLaunchCount += usage.getLaunchCount();
        }

        // Sorts from high to low: with lhs at 3 and rhs at 7, compare returns 4, so lhs sorts
        // after rhs.
        Collections.sort(usageRecords, new Comparator<AppUsage>() {
            @Override
            public int compare(final AppUsage lhs, final AppUsage rhs) {
                return rhs.getLaunchCount() - lhs.getLaunchCount();
            }
        });

        // Must follow the list swap and total update so the rows bind with the new data and
        // percentages.
        usageAdapter.notifyDataSetChanged();
    }

    /**
     * Starts the package's launcher activity. An unknown package is logged and nothing starts.
     * With no launcher activity, next() throws and the catch below swallows it.
     */
    private void launchApp(final String packageName) {
        PackageInfo pi = null;
        try {
            pi = getPackageManager().getPackageInfo(packageName, 0);
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (pi != null) {

            Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
            resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            resolveIntent.setPackage(pi.packageName);
            List<ResolveInfo> apps = getPackageManager().queryIntentActivities(resolveIntent, 0);
            try {
                // When several launcher activities match, the first one returned is used.
                final ResolveInfo ri = apps.iterator().next();
                if (ri != null) {
                    final String launchPackageName = ri.activityInfo.packageName;
                    final String className = ri.activityInfo.name;

                    final Intent startIntent = new Intent(Intent.ACTION_MAIN);
                    startIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    startIntent.setComponent(new ComponentName(launchPackageName, className));
                    startActivity(startIntent);
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A RESULT_OK from any request, including the exit screen's 4097, runs the inherited back
        // handling and skips the override that reopens the exit screen. PermissionHelper still
        // receives every result.
        if (RESULT_OK == resultCode) {
            super.onBackPressed();
        }

        PermissionHelper.onActivityResult(requestCode, resultCode, data, this);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private class UsageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return usageRecords.size();
        }

        @Override
        public Object getItem(final int position) {
            return usageRecords.get(position);
        }

        @Override
        public long getItemId(final int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {

            UsageViewHolder holder;
            if (convertView == null) {
                // The holder is stored in the row's tag, so recycled rows skip the findViewById
                // lookups.
                holder = new UsageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.de_item_app_usage, parent, false));
                convertView = holder.itemView;
                convertView.setTag(holder);
            } else {
                holder = (UsageViewHolder) convertView.getTag();
            }
            holder.bind(usageRecords.get(position));
            return convertView;
        }
    }

    private class UsageViewHolder {

        View itemView;

        ImageView logoView;
        TextView appNameView;
        TextView launchPercentView;
        TextView launchTimeView;
        TextView launchCountView;

        UsageViewHolder(final View itemView) {
            this.itemView = itemView;
            logoView = (ImageView) itemView.findViewById(R.id.logo);
            appNameView = (TextView) itemView.findViewById(R.id.app_name);
            launchPercentView = (TextView) itemView.findViewById(R.id.launch_percent);
            launchTimeView = (TextView) itemView.findViewById(R.id.launch_time);
            launchCountView = (TextView) itemView.findViewById(R.id.launch_count);
        }

        void bind(final AppUsage appUsage) {
            try {
                Log.e(TAG, "" + appUsage.getPackageName());
                final ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(appUsage.getPackageName(), PackageManager.GET_META_DATA);
                appNameView.setText(getPackageManager().getApplicationLabel(applicationInfo));
                final Drawable icon = getPackageManager().getApplicationIcon(applicationInfo);
                logoView.setImageDrawable(icon);
            } catch (final PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // A last-launch time of 0 shows as blank.
            if (appUsage.getLastLaunchTime() == 0) {
                launchTimeView.setText("");
            } else {
                launchTimeView.setText(dateFormat.format(new Date(appUsage.getLastLaunchTime())));
            }
            if (totalLaunchCount != 0) {
                // Integer percent of all listed launches, rounded down: 3 launches out of 8 gives
                // 300 / 8 = 37, shown as "37%". A zero total shows "0%" instead of dividing by
                // zero.
                launchPercentView.setText(appUsage.getLaunchCount() * 100 / totalLaunchCount + "%");
            } else {
                launchPercentView.setText("0%");
            }
            // Appending "" makes it text; setText with a bare int would be read as a string
            // resource id.
            launchCountView.setText(appUsage.getLaunchCount() + "");
        }
    }
}
