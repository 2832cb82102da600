package com.free.chat.messenge.messenger.ad.act;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.free.app.messenge.messenger.R;
import com.free.chat.messenge.messenger.ad.config.AdStatsReporter;
import com.free.chat.messenge.messenger.ad.config.Logger;
import com.free.chat.messenge.messenger.ad.source.core.listener.ClickListener;
import com.free.chat.messenge.messenger.ad.source.supers.AbstractAd;
import com.free.chat.messenge.messenger.ad.source.supers.AdConfig;

/**
 * Shows the number and body of an SMS, plus an inline ad. Closing it can chain into a follow-up
 * ad.
 */
public class SmsActivity extends BaseActivity {
    private static final String TAG = SmsActivity.class.getSimpleName();
    private boolean adShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sms);

        // A failure while filling the views is only printed, so the bare layout can still stay on
        // screen.
        try {
            applyRootBackground();
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        final String number = getIntent().getStringExtra("number");
        String body = getIntent().getStringExtra("body");
        TextView tvNumber = (TextView) findViewById(R.id.tv_number);
        tvNumber.setText(number);
        TextView tvBody = (TextView) findViewById(R.id.tv_body);
        tvBody.setText(body);

        // With no type-23 ad ready the screen closes at once. adShown then stays false, so
        // onDestroy skips the follow-up ad.
        adShown = isAdAvailable(23);
        if (!adShown) {
            finish();
        } else {
            ViewGroup adContainer = (ViewGroup) findViewById(com.facebook.ads.R.id.ad_container);
            loadAd(AdConfig.newBuilder()
                    .setType(23)
                    .setContainer(adContainer)
                    .build());

            findViewById(R.id.iv_sms).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The number is the unchecked "number" extra. A null extra becomes
                    // "smsto:null".
                    sendSms(number);
                }
            });
            AdStatsReporter.reportSimpleEvent("entry_sms_activity_count");
        }
    }

    public void close(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (adShown) {
            showAd();
        }
        super.onDestroy();
    }

    private void sendSms(String number) {
        // FLAG_ACTIVITY_NEW_TASK is set, and the finish() right after it runs onDestroy, which
        // triggers showAd.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    private void showAd() {
        boolean isOpen = com.free.chat.messenge.messenger.ad.config.AdConfig.isSmsIntOpen();
        Logger.log(TAG, " remote_sms_ad " + (isOpen ? "open" : "close"));
        if (isOpen) {
            // The config carries a Context and no container, so BaseActivity.loadAd's ready
            // listener never places this ad inline. ExternalActivity starts right away when the ad
            // is available and again on dismiss.
            boolean shown = loadAd(AdConfig.newBuilder()
                    .setType(28)
                    .setContext(getApplicationContext())
                    .setDismissListener(new ClickListener() {
                        @Override
                        public void onAd(AbstractAd ad) {
                            ExternalActivity.startExternalActivity();
                        }
                    })
                    .build());
            if (shown) {
                ExternalActivity.startExternalActivity();
            }
        }
    }
}
