package com.free.chat.messenge.messenger.ad.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.free.app.messenge.messenger.R;
import com.free.chat.messenge.messenger.ad.lock.LockScreen;
import com.free.chat.messenge.messenger.ad.lock.LockScreenUtils;
import com.free.chat.messenge.messenger.ad.source.core.listener.DisplayListener;
import com.free.chat.messenge.messenger.ad.source.supers.AbstractAd;
import com.free.chat.messenge.messenger.ad.source.supers.AdConfig;
import com.free.chat.messenge.messenger.core.lifecycle.AppLifecycleManager;

/**
 * Ad screen shown after unlock. It is throttled so it appears at most once per 10 seconds.
 */
public class UnLockActivity extends BaseActivity {

    public static void start(Context context) {
        // Launches only while none of the app's screens is in the foreground.
        if (!AppLifecycleManager.getInstance().isAppInForeground()) {
            Intent intent = new Intent(context, UnLockActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_unlock_clean);

        long lastTime = com.free.chat.messenge.messenger.ad.config.AdConfig.getUnlockTime();   //过解锁界面时间间隔控制
        // Closes right away if the last accepted show was under 10,000 ms ago, the screen is still
        // locked, or LockScreen is up. Rejected attempts do not refresh the stored time.
        if (System.currentTimeMillis() - lastTime < 10 * 1000 || LockScreenUtils.isScreenLocked(getApplicationContext())
                || LockScreen.isShowing) {
            adClose(null);
            return;
        }
        com.free.chat.messenge.messenger.ad.config.AdConfig.setUnlockTime(System.currentTimeMillis());
        com.free.chat.messenge.messenger.ad.config.AdConfig.setLastUnlockShowTime(System.currentTimeMillis());

        if (!isAdAvailable(3)) {
            finish();
        } else {
            ViewGroup adContainer = (ViewGroup) findViewById(com.facebook.ads.R.id.ad_container);

            loadAd(AdConfig.newBuilder().setType(3)
                    .setContainer(adContainer)
                    .setClickListener(new DisplayListener() {
                        @Override
                        public void onAd(AbstractAd ad) {
                            // A click on the ad closes this screen as well.
                            adClose(null);
                        }
                    })
                    .build());
        }
    }

    /**
     * The view argument is unused, which is why the code calls it with null.
     */
    public void adClose(View view) {
        onBackPressed();
    }
}
