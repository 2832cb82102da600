/*
 * Shows a four-column grid of the entries held by the AppCatalog singleton, each cell with the
 * entry's icon and name. Tapping a cell builds an ad config of type 10. FreeAppActivity then opens
 * with the entry's url, name and icon, either from that config's dismiss listener or at once when
 * loadAd returns false. The bottom tab bar comes from StatisticActivity.setupBottomTabs, which
 * highlights the apps tab for this class. Two more ad requests run on every onStart and onResume.
 */
package com.free.chat.messenge.messenger.act.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.free.app.messenge.messenger.R;
import com.free.chat.messenge.messenger.ad.config.AdStatsReporter;
import com.free.chat.messenge.messenger.ad.act.BaseActivity;
import com.free.chat.messenge.messenger.ad.source.core.listener.ClickListener;
import com.free.chat.messenge.messenger.ad.source.supers.AbstractAd;
import com.free.chat.messenge.messenger.ad.source.supers.AdConfig;
import com.free.chat.messenge.messenger.bean.ui.AppCatalog;

import java.util.List;

public class FreeAppsMenuAct extends BaseActivity {

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Home finishes this screen. Settings goes through switchTab, which adds the
        // show-interstitial extra and starts AppInfoActivity without the fade. Both cases still
        // fall through to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.settings:
                StatisticActivity.switchTab(this, AppInfoActivity.class);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.meun_free_app, menu);
        // Returning true is what lets the inflated menu appear.
        return true;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdStatsReporter.reportSimpleEvent("entry_free_apps_menu_activity_count");
        setContentView(R.layout.act_free_app);
        // Must come after setContentView, because it looks up the tab views in this layout.
        StatisticActivity.setupBottomTabs(this);
        final GridView gridView = (GridView) findViewById(R.id.web_app_grid);
        gridView.setNumColumns(4);
        gridView.setAdapter(new AppGridAdapter(AppCatalog.getInstance().getEntries()));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the screen comes back to the foreground, so the bottom banner is
        // requested again into ad_bottom_container each time.
        loadAd(AdConfig.newBuilder().setType(34).setContainer((ViewGroup)
                findViewById(R.id.ad_bottom_container)).build());
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadAd(AdConfig.newBuilder().setType(13).setContext(getApplicationContext()).build());
    }

    final class AppGridAdapter extends BaseAdapter {

        /**
         * Positions map straight into this list, and getCount reports its live size.
         */
        List<AppCatalog.AppCatalogEntry> apps;

        public AppGridAdapter(final List<AppCatalog.AppCatalogEntry> apps) {
            this.apps = apps;
        }

        @Override
        public int getCount() {
            return apps.size();
        }

        @Override
        public Object getItem(final int position) {
            return apps.get(position);
        }

        @Override
        public long getItemId(final int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, final ViewGroup parent) {

            if (convertView == null) {
                // Inflates only when there is no recycled row; this is the same row layout the
                // add-app dialog in StatisticActivity uses.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cc_item_add_watched_app, parent, false);
            }

            final AppCatalog.AppCatalogEntry entry = apps.get(position);

            ImageView logo = (ImageView) convertView.findViewById(R.id.logo);
            TextView appName = (TextView) convertView.findViewById(R.id.app_name);

            logo.setImageResource(entry.iconRes);
            appName.setText(entry.appName);

            // The listener is replaced on every bind, so a recycled row opens the entry for its
            // current position, not the one it showed before.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    final AdConfig adConfig = AdConfig.newBuilder().setType(10)
                            .setContext(getApplicationContext()).setDismissListener(new ClickListener() {
                                @Override
                                public void onAd(final AbstractAd ad) {
                                    // Runs only through the dismiss listener, after the ad shown
                                    // by loadAd has closed.
                                    FreeAppActivity.start(v.getContext(), entry.url, entry.appName, entry.iconRes);
                                }
                            }).build();
                    // Open directly when no ad was shown
                    if (!loadAd(adConfig)) {
                        FreeAppActivity.start(v.getContext(), entry.url, entry.appName, entry.iconRes);
                    }
                }
            });
            return convertView;
        }
    }
}
