/*
 * Feeds a ListView of installed apps from a list the caller owns, showing each app's icon, name
 * and formatted size in a recycled row. Tapping the row or its open button first asks
 * AdViewService to show a type 21 ad. The app is launched when that ad is dismissed, or at once
 * when no ad is shown. Launching checks that the package is installed and has a launch intent, and
 * shows a toast otherwise.
 */
package com.free.chat.messenge.messenger.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.free.app.messenge.messenger.R;
import com.free.chat.messenge.messenger.ad.config.AdStatsReporter;
import com.free.chat.messenge.messenger.ad.receiver.AdViewService;
import com.free.chat.messenge.messenger.ad.source.core.listener.ClickListener;
import com.free.chat.messenge.messenger.ad.source.supers.AbstractAd;
import com.free.chat.messenge.messenger.ad.source.supers.AdConfig;
import com.free.chat.messenge.messenger.bean.ui.AppItem;
import com.free.chat.messenge.messenger.utils.ui.FileSizeFormatter;

import java.util.ArrayList;
import java.util.List;

public class AppListAdapter extends BaseAdapter {

    LayoutInflater inflater;
    /**
     * Kept by reference, not copied, so changes the caller makes show up after
     * notifyDataSetChanged.
     */
    public List<AppItem> apps;

    /**
     * Static, so it is shared by every adapter and replaced with an empty list each time one is
     * built.
     */
    public static List<Integer> selectedPositions;

    public AppListAdapter(Context context, List<AppItem> apps) {
        this.inflater = LayoutInflater.from(context);
        selectedPositions = new ArrayList<>();
        this.apps = apps;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        // A position past the end gives null, which bindApp skips, leaving the row's old contents.
        if (position >= getCount()) return null;
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        AppViewHolder holder;
        // A row is inflated only when there is no view to reuse; its holder rides in the view tag,
        // so reused rows skip the lookups.
        if (null == convertView) {

            convertView = inflater.inflate(R.layout.listview_software, null);
            holder = new AppViewHolder();
            holder.initViews(convertView);
            convertView.setTag(holder);

        } else {
            holder = (AppViewHolder) convertView.getTag();
        }
        AppItem app = (AppItem) getItem(position);
        holder.bindApp(app);

        return convertView;
    }

    private class AppViewHolder {

        View rootView;

        ImageView iconView;

        TextView nameView, sizeView;

        TextView openButton;

        void initViews(View convertView) {

            rootView = convertView;
            iconView = (ImageView) convertView.findViewById(R.id.app_icon);
            nameView = (TextView) convertView.findViewById(R.id.app_name);
            sizeView = (TextView) convertView.findViewById(R.id.app_size);
            openButton = (TextView) convertView.findViewById(R.id.btn_open);
        }

        void bindApp(AppItem app) {

            if (app == null) return;

            iconView.setImageDrawable(app.getIcon());
            nameView.setText(app.getName());
            if (app.isInRom()) {
                // The size is read at bind time; sizes that arrive later appear only after the
                // list is refreshed.
                sizeView.setText(FileSizeFormatter.format(app.getSize()));
            } else {
                sizeView.setText(FileSizeFormatter.format(app.getSize()));
            }
            // New listeners are set on every bind, so a reused row opens the app it now shows, not
            // the one it showed before.
            openButton.setOnClickListener(new AppOpenClickListener(app));
            rootView.setOnClickListener(new AppOpenClickListener(app));
        }

        private class AppOpenClickListener implements View.OnClickListener {

            AppItem app;

            public AppOpenClickListener(AppItem app) {
                this.app = app;
            }

            @Override
            public void onClick(View v) {

                try {
                    // First launch path: the app opens after the ad is dismissed, and errors there
                    // are reported, not thrown.
                    AdConfig adConfig = AdConfig.newBuilder().setType(21).setContext(v.getContext()).setDismissListener(new ClickListener() {
                        @Override
                        public void onAd(AbstractAd abstractAd) {
                            try {
                                launchApp(v.getContext(), app.getPackageName());
                            } catch (Exception e) {
                                AdStatsReporter.reportError(e);
                            }
                        }
                    }).build();
                    // Second launch path: when showAd reports that no ad was shown, the app opens
                    // right away.
                    if (!AdViewService.showAd(adConfig)) {
                        launchApp(v.getContext(), app.getPackageName());
                    }
                } catch (Exception e) {
                    AdStatsReporter.reportError(e);
                }
            }
        }
    }

    private void launchApp(Context context, String packageName) throws Exception {

        // Both checks ask the PackageManager again at tap time, so an app removed since the scan
        // gets the not-installed toast.
        if (isAppInstalled(context, packageName)) {
            PackageManager packageManager = context.getPackageManager();
            Intent appIntent = packageManager.getLaunchIntentForPackage(packageName);
            // A package with no launcher activity has no launch intent to start.
            if (appIntent == null) {
                Toast.makeText(context, "This app can not be opened\uff01", Toast.LENGTH_SHORT).show();
                return;
            }
            context.startActivity(appIntent);

            AdStatsReporter.reportSimpleEvent("click_phone_app_open_count");
        } else {
            Toast.makeText(context, "This app has not been installed\uff01", Toast.LENGTH_SHORT).show();
        }
    }

    private boolean isAppInstalled(Context context, String packageName) throws Exception {

        // A missing package throws NameNotFoundException, which is caught here, so the method
        // returns false instead of failing.
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }
}
