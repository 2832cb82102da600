package com.free.chat.messenge.messenger.ad.act;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.free.app.messenge.messenger.R;
import com.free.chat.messenge.messenger.ad.receiver.AdViewService;
import com.free.chat.messenge.messenger.ad.source.core.AdPoolObserver;
import com.free.chat.messenge.messenger.ad.source.core.listener.ReadyListener;
import com.free.chat.messenge.messenger.ad.source.supers.AbstractAd;
import com.free.chat.messenge.messenger.ad.source.supers.AdConfig;
import com.free.chat.messenge.messenger.ad.util.RandomColors;
import com.free.chat.messenge.messenger.core.lifecycle.AppLifecycleManager;
import com.umeng.analytics.MobclickAgent;

import java.util.Observable;
import java.util.Observer;

/**
 * Base activity for the ad screens.
 */
public abstract class BaseActivity extends AppCompatActivity implements Observer {
    /**
     * Base for the ad screens. It fixes portrait orientation, tracks pages, and places loaded ads
     * into their containers.
     */
    protected String pageName;

    /**
     * Shared by all subclasses: it goes up in onResume and down in onPause, so it counts the
     * resumed ad screens.
     */
    protected static int activeCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the first layout is already in portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && getSupportActionBar() != null) {
                //update action bar elevation for current are Api above 20
                getSupportActionBar().setElevation(0.0f);
            }
            // A subclass returning a missing color resource is reported to MobclickAgent rather
            // than crashing onCreate.
            setStatusBarColor(getResources().getColor(getStatusBarColorRes()));
        } catch (Resources.NotFoundException e) {
            MobclickAgent.reportError(getApplicationContext(), e);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The observer is registered only between onStart and onStop, so update() is not called
        // while the screen is stopped.
        AdPoolObserver.getInstance().addObserver(BaseActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            activeCount++;
            MobclickAgent.onPageStart(getClass().getSimpleName());
            MobclickAgent.onResume(this);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // In finally, so the foreground flag is set even if the analytics calls throw.
            AppLifecycleManager.getInstance().setAppInForeground(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            activeCount--;
            MobclickAgent.onPageEnd(getClass().getSimpleName());
            MobclickAgent.onPause(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        AdPoolObserver.getInstance().deleteObserver(BaseActivity.this);
    }

    /** 获取颜色设置根布局背景和状态栏颜色 */
    protected final void applyRootBackground() {
        final View rootView = findViewById(R.id.root);
        if (null != rootView) {
            final int colorRes = RandomColors.pickRandomColor();
            setStatusBarColor(getResources().getColor(colorRes));
            rootView.setBackgroundResource(colorRes);
        }
    }

    /** 设置状态栏颜色 */
    protected final void setStatusBarColor(final int color) {
        try {
            // A color of 0 is skipped. Window.setStatusBarColor requires API 21.
            if (0 != color && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(color);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected final boolean loadAd(final AdConfig config) {
        if (config != null && config.getBuilder() != null) {
            config.getBuilder().setLoadedListener(new ReadyListener() {
                @Override
                public void onAd(final AbstractAd ad) {
                    // Only configs with a container and no Context are shown inline. Configs
                    // carrying a Context are left for the ad itself to display.
                    if (config.getContainer() != null && config.getContext() == null) {
                        ad.showInto(config.getContainer());
                    }
                }
            });
            // The listener must be attached before this call. Returns false when the config or its
            // builder is null.
            return AdViewService.showAd(config);
        }
        return false;
    }

    protected final boolean isAdAvailable(final int type) {
        return AdViewService.isAdReady(type);
    }

    protected final void launchService(Class<? extends Service> serviceClass) {
        Intent intent = new Intent(getApplicationContext(), serviceClass);
        startService(intent);
    }

    @Override
    public void update(final Observable observable, final Object data) {
    }

    public int getStatusBarColorRes() {
        return R.color.colorPrimaryDark;
    }
}
