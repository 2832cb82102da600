/*
 * Shows a web page inside the app: start() packs a URL into the intent, and onCreate loads it into
 * a WebView with a progress bar and a bottom ad. Http and https links stay in the same WebView.
 * Back and the up arrow step through its history before closing, while the close item leaves at
 * once.
 */
package com.free.chat.messenge.messenger.act.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.free.app.messenge.messenger.R;
import com.free.chat.messenge.messenger.ad.act.BaseActivity;
import com.free.chat.messenge.messenger.ad.config.AdStatsReporter;
import com.free.chat.messenge.messenger.ad.source.supers.AdConfig;

public class FreeAppActivity extends BaseActivity {

    /**
     * This screen's own WebView, which back handling steps through.
     */
    private WebView webView;

    /**
     * Puts three extras on the intent; only the URL one is read by this activity, under the same
     * key.
     */
    public static void start(final Context context, final String url, final String appLabel, final int icon) {

        final Intent intent = new Intent(context, FreeAppActivity.class);
        intent.putExtra("com.free.messenge.messenger.chat.extra_url", url);
        intent.putExtra("com.free.messenge.messenger.chat.extra_applabel", appLabel);
        intent.putExtra("com.free.messenge.messenger.chat.extra_logo", icon);
        context.startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        // Up goes back one page while history exists; after following two links, for example, it
        // takes two presses to leave. The item still goes on to the superclass handler.
        if (item.getItemId() == android.R.id.home) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        } else if (item.getItemId() == R.id.item_close) {
            super.onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        AdStatsReporter.reportSimpleEvent("entry_free_app_activity_count");
        setContentView(R.layout.act_free_app_web);
        loadAd(AdConfig.newBuilder().setType(35).setContainer((ViewGroup) findViewById(R.id.ad_bottom_container)).build());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        webView = (WebView) findViewById(R.id.web_app);

        // JavaScript and DOM storage are on, and the app cache uses this app's cache directory
        // only when one exists. Pinch zoom works with the on-screen zoom buttons hidden, and
        // content URI access is off.
        final WebSettings webSettings = webView.getSettings();

        if (webSettings != null) {
            webSettings.setJavaScriptEnabled(true);
            if (getCacheDir() != null) {
                webSettings.setAppCachePath(getCacheDir().getAbsolutePath());
                webSettings.setAppCacheEnabled(true);
            }
            webSettings.setDomStorageEnabled(true);
            webSettings.setDisplayZoomControls(false);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setSupportZoom(true);
            webSettings.setAllowContentAccess(false);
        }

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(final WebView view, final int newProgress) {

                super.onProgressChanged(view, newProgress);
                // At 100 the bar hides; any other value shows it at that value, so a new page that
                // reports 30 brings the bar back at 30.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(final WebView view, final String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The toast appears for each error this callback reports, on top of the default
                // handling.
                Toast.makeText(FreeAppActivity.this, "Failed to open web page", Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {

                // A non-empty link starting with http: or https: is loaded here, and true tells
                // the WebView the load was handled. Any other scheme, or an empty or null URL,
                // gets the default answer.
                boolean override = false;
                if (!TextUtils.isEmpty(url)) {
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        view.loadUrl(url);
                        override = true;
                    } else {
                        override = super.shouldOverrideUrlLoading(view, url);
                    }
                } else {
                    override = super.shouldOverrideUrlLoading(view, url);
                }
                return override;
            }
        });
        // The URL comes from the extra set by start(); a missing extra gives null.
        webView.loadUrl(getIntent().getStringExtra("com.free.messenge.messenger.chat.extra_url"));
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {

        getMenuInflater().inflate(R.menu.menu_webview, menu);
        return true;
    }
}
