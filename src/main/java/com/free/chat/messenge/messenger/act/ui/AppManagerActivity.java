/*
 * Lists installed apps in two tabs, user and system. Each onStart shows a blocking spinner and
 * scans packages on a background thread. The scan puts each app into userApps or systemApps by its
 * system flag and asks for its size through a reflected PackageManager method whose callback
 * refreshes the list. When the scan ends, the thread posts message 1, and the handler then
 * dismisses the spinner and chains message 2, which loads an ad, and message 3, which refreshes
 * the list once more. The tabs copy one of the two lists into displayedApps, the list the adapter
 * shows.
 */
package com.free.chat.messenge.messenger.act.ui;

import android.app.ProgressDialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.free.app.messenge.messenger.R;
import com.free.chat.messenge.messenger.ad.act.BaseActivity;
import com.free.chat.messenge.messenger.ad.config.AdStatsReporter;
import com.free.chat.messenge.messenger.ad.source.supers.AdConfig;
import com.free.chat.messenge.messenger.app.adapter.AppListAdapter;
import com.free.chat.messenge.messenger.bean.ui.AppItem;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppManagerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled by the scan thread and read when a tab is chosen; each scan empties and refills both.
     */
    private List<AppItem> userApps;
    private List<AppItem> systemApps;
    private TextView userAppTab;
    private TextView systemAppTab;
    private ListView listView;
    private ProgressDialog loadingDialog;
    /**
     * Looked up by reflection on each scan. If the lookup has never succeeded it is null, and then
     * every size request throws inside the try and is ignored, so no size is set.
     */
    private Method packageSizeMethod;
    /**
     * The same list object the adapter was given in onCreate, so it is only cleared and refilled,
     * never reassigned.
     */
    private List<AppItem> displayedApps;
    private AppListAdapter adapter;
    /** True from the start of a scan until message 1 ends it, on the main thread. */
    private boolean loading;

    /**
     * Built when the activity is constructed on the main thread, so its messages run there;
     * onDestroy sets it to null.
     */
    private Handler handler = new Handler(new HandlerCallback());

    /**
     * Runs on the main thread and drives the end-of-scan chain, where each step posts the next.
     */
    private class HandlerCallback implements Handler.Callback{

        @Override
        public boolean handleMessage(Message msg) {
            // A message posted just as onDestroy cleared the handler finds it null: the chain ends.
            if (handler == null) {
                return false;
            }

            switch (msg.what) {
                case 1:
                    // Cleared before the dismiss checks, so the next onStart can start a new scan
                    // even when the dialog was already gone.
                    loading = false;
                    if (!AppManagerActivity.this.isFinishing() && listView != null
                            && loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                    handler.sendEmptyMessage(2);
                    break;
                case 2:
                    loadAd(AdConfig.newBuilder().setType(14).setContext(getApplicationContext()).build());
                    // Message 3 runs 200 ms after the ad request.
                    handler.sendEmptyMessageDelayed(3, 200);
                    break;
                case 3:
                    // The shown list was refilled and the adapter told when the scan ended; this
                    // refreshes it once more. Clearing all messages afterwards ends the chain.
                    adapter.notifyDataSetChanged();
                    handler.removeCallbacksAndMessages(null);
                    break;

                 default:
                     break;
            }
            return false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Both menu cases still fall through to the superclass handler and return its result.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.settings:
                StatisticActivity.switchTab(this, AppInfoActivity.class);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.meun_free_app, menu);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdStatsReporter.reportSimpleEvent("entry_app_manager_activity_count");
        setContentView(R.layout.act_user);
        StatisticActivity.showStartNotification(AppManagerActivity.this);
        // The lists must exist before the adapter is built, since the adapter keeps this
        // displayedApps reference.
        displayedApps = new ArrayList<AppItem>();
        userApps = new ArrayList<AppItem>();
        systemApps = new ArrayList<AppItem>();
        listView = (ListView) findViewById(R.id.user_listview);
        userAppTab = (TextView) findViewById(R.id.user_app);
        systemAppTab = (TextView) findViewById(R.id.system_app);
        userAppTab.setOnClickListener(this);
        systemAppTab.setOnClickListener(this);
        adapter = new AppListAdapter(this, displayedApps);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs every time the screen becomes visible, so the ad, the dialog and the app
        // scan are all repeated each time, unless the last scan is still running.
        loadAd(AdConfig.newBuilder().setType(7).setContainer((ViewGroup) findViewById(com.facebook.ads.R.id.ad_container)).build());
        if (loading) {
            return;
        }
        // Selects the user tab at once, showing whatever userApps holds from the previous scan,
        // which is empty the first time.
        onClick(userAppTab);

        // The dialog cannot be cancelled, so the screen stays blocked until message 1 dismisses it
        // or the activity is destroyed.
        showLoadingDialog();
        loading = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadInstalledApps();
                // The handler is cleared in onDestroy, which may happen before loading ends
                Handler current = handler;
                if (current != null) {
                    current.sendEmptyMessage(1);
                }
            }
        }).start();
    }

    private void showLoadingDialog() {
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.setMessage(getResources().getString(R.string.progress_loading));
        loadingDialog.setCancelable(false);
        loadingDialog.setIndeterminate(false);
        loadingDialog.show();
    }

    private void loadInstalledApps() {

        final PackageManager packageManager = getPackageManager();
        // Flags 0 asks for the basic package data only, which is all this loop reads.
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);

        try {
            packageSizeMethod = getPackageManager().getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // Emptied first so that a repeated scan does not add each app twice.
        userApps.clear();
        systemApps.clear();

        for (PackageInfo pi : packageInfos) {

            final String packageName = pi.packageName;

            // Only these two whole package names are skipped.
            if (Arrays.asList("com.free.messenge.messenger.chat", "com.google.android.instantapps.supervisor").contains(pi.packageName)) {
                continue;
            }

            final AppItem app = new AppItem();
            app.setIcon(pi.applicationInfo.loadIcon(packageManager));

            final int flags = pi.applicationInfo.flags;
            app.setUid(pi.applicationInfo.uid);

            // For example, an app with FLAG_SYSTEM set is marked as not a user app and goes to
            // systemApps below; without that flag it goes to userApps.
            if ((flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                app.setUserApp(false);
            } else {
                app.setUserApp(true);
            }
            // inRom is the inverse of FLAG_EXTERNAL_STORAGE: an app installed on external storage
            // gets false.
            if ((flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0) {
                app.setInRom(false);
            } else {
                app.setInRom(true);
            }

            app.setName(pi.applicationInfo.loadLabel(packageManager).toString());
            app.setPackageName(packageName);
            app.setVersionName(pi.versionName);

            try {
                // The size arrives asynchronously through the observer, possibly after the list is
                // already on screen, so the list is refreshed then. It is cache plus code plus data
                // bytes, for example 1 MB + 20 MB + 5 MB = 26 MB.
                packageSizeMethod.invoke(getPackageManager(), packageName, new IPackageStatsObserver.Stub() {

                    @Override
                    public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) {

                        // The size is written under the item's lock, and the refresh is posted to
                        // the main thread, where the list views are updated.
                        synchronized (app) {
                            app.setSize(pStats.cacheSize + pStats.codeSize + pStats.dataSize);
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                });
            } catch (Exception ignored) {
            }
            if ((flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                app.setUserApp(false);
                systemApps.add(app);
            } else {
                app.setUserApp(true);
                userApps.add(app);
            }
        }

        // After loading, the user apps are shown, which matches the tab selected in onStart. The
        // adapter's list changes on the main thread only, and the adapter is told at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                displayedApps.clear();
                displayedApps.addAll(userApps);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {

        try {

            // Each tab copies a snapshot of its list, so apps added later appear only after the
            // next copy, which the end of the scan makes for the user tab.
            switch (v.getId()) {

                case R.id.user_app:
                    findViewById(R.id.view1).setVisibility(View.VISIBLE);
                    findViewById(R.id.view2).setVisibility(View.INVISIBLE);

                    displayedApps.clear();
                    displayedApps.addAll(userApps);
                    adapter.notifyDataSetChanged();
                    break;
                case R.id.system_app:
                    findViewById(R.id.view1).setVisibility(View.INVISIBLE);
                    findViewById(R.id.view2).setVisibility(View.VISIBLE);

                    displayedApps.clear();
                    displayedApps.addAll(systemApps);
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {

        try {

            // The dialog is dismissed so it does not outlive the window. Clearing and then nulling
            // the handler drops pending chain messages and makes the scan thread skip its end
            // message.
            if (null != loadingDialog && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }

            if(null != handler){
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }

        } catch (Exception e){
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
