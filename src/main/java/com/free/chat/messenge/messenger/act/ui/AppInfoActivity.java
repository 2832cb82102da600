/*
 * Settings screen with a bottom ad, a fixed version label, a share action, feedback and privacy
 * rows, and a switch. The switch stores whether the start notification is wanted and shows or
 * cancels it at once. Opening the screen reports an entry event, and a second ad is loaded on
 * every resume.
 */
package com.free.chat.messenge.messenger.act.ui;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.free.app.messenge.messenger.R;
import com.free.chat.messenge.messenger.ad.act.BaseActivity;
import com.free.chat.messenge.messenger.ad.config.AdAppUtils;
import com.free.chat.messenge.messenger.ad.config.AdStatsReporter;
import com.free.chat.messenge.messenger.ad.source.supers.AdConfig;

public class AppInfoActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdStatsReporter.reportSimpleEvent("entry_settings_activity_count");
        setupViews();
    }

    /**
     * Builds the screen in order; the ad container, the rows and the switch are found by id, so
     * every lookup here must come after setContentView.
     */
    private void setupViews() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.act_info);
        loadAd(AdConfig.newBuilder().setType(36).setContainer((ViewGroup) findViewById(R.id.ad_bottom_container)).build());
        // The stored switch value is not checked here before the start notification is shown.
        StatisticActivity.showStartNotification(AppInfoActivity.this);
        showVersionName();
        setupClickListeners();
        setupNotificationSwitch();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so this type 12 ad is
        // requested each time the screen comes back.
        loadAd(AdConfig.newBuilder().setType(12).setContext(AppInfoActivity.this.getApplicationContext()).build());
    }

    private void setupNotificationSwitch() {
        Switch notificationSwitch = (Switch) findViewById(R.id.notification_switch);
        // A key that was never written reads as true, so the switch starts on for a fresh install.
        boolean showing = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(StatisticActivity.KEY_NOTIFICATION_TYPE, true);
        notificationSwitch.setChecked(showing);
        notificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The new value is saved first, then the notification is shown or cancelled to
                // match it.
                PreferenceManager.getDefaultSharedPreferences(buttonView.getContext()).edit().putBoolean(StatisticActivity.KEY_NOTIFICATION_TYPE, isChecked).apply();
                if (isChecked) {
                    StatisticActivity.showStartNotification(buttonView.getContext());
                } else {
                    StatisticActivity.cancelStartNotification(buttonView.getContext());
                }
            }
        });
    }

    private void setupClickListeners() {
        findViewById(R.id.rl_feedback).setOnClickListener(this);
        findViewById(R.id.rl_privacy).setOnClickListener(this);
    }

    private void showVersionName() {

        ((TextView) findViewById(R.id.tv_version_name)).setText("1.0.4");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_settings, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.share) {

            Intent textIntent = new Intent(Intent.ACTION_SEND);
            textIntent.setType(getString(R.string.text_type));
            textIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.action_share_text));

            startActivity(Intent.createChooser(textIntent, getResources().getString(R.string.action_share)));
        } else if(item.getItemId() == android.support.design.R.id.home){
            finish();
        }

        final android.support.v7.app.ActionBar actionBar = getSupportActionBar();

        // Up is also handled here when the bar shows the up arrow: the activity finishes and the
        // result of onSupportNavigateUp is returned instead of the superclass one.
        if(item.getItemId() == android.R.id.home && actionBar != null &&(actionBar.getDisplayOptions() & android.support.v7.app.ActionBar.DISPLAY_HOME_AS_UP) != 0){

            finish();
            return onSupportNavigateUp();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {

        // An exception from either branch, such as no app able to handle the intent, is reported
        // instead of crashing the screen.
        try{
            switch (view.getId()) {

                case R.id.rl_privacy:
                    // The policy address comes from AdAppUtils and opens in whatever app handles
                    // ACTION_VIEW for it.
                    startActivity(new Intent(Intent.ACTION_VIEW, AdAppUtils.getPolicyUri(this)));
                    System.gc();
                    break;

                case R.id.rl_feedback:

                    Intent email = new Intent(Intent.ACTION_SEND);
                    email.putExtra(Intent.EXTRA_EMAIL, "feedback@mail.example");
                    email.putExtra(Intent.EXTRA_SUBJECT, "");
                    // Copies recipients
                    email.putExtra(Intent.EXTRA_CC, new String[]{"feedback@mail.example"});
                    // Extras are keyed, so this array replaces the single string stored under
                    // EXTRA_EMAIL above.
                    email.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                    email.putExtra(Intent.EXTRA_TEXT, "");
                    email.setType(getString(R.string.message_type));
                    startActivity(Intent.createChooser(email, getString(R.string.chose_the_software_to_send_email)));
                    break;
            }

        } catch (Exception e){
            AdStatsReporter.reportError(e);
        }
    }
}
