package com.free.chat.messenge.messenger.ad.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.free.app.messenge.messenger.R;
import com.free.chat.messenge.messenger.act.ui.WelcomeActivity;
import com.free.chat.messenge.messenger.ad.config.AdConfig;
import com.free.chat.messenge.messenger.ad.config.AdStatsReporter;
import com.free.chat.messenge.messenger.ad.lock.view.MySildingLayout;
import com.free.chat.messenge.messenger.ad.receiver.AdViewService;
import com.free.chat.messenge.messenger.ad.source.core.listener.DisplayListener;
import com.free.chat.messenge.messenger.ad.source.supers.AbstractAd;
import com.free.chat.messenge.messenger.core.lifecycle.AppLifecycleManager;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LockScreen {
    private static final String TAG = LockScreen.class.getSimpleName();

    public static LockScreen instance;
    public static boolean isShowing = false;
    private static boolean enabled = true;
    private MySildingLayout slidingLayout;

    private FrameLayout adContainer;
    private TextView timeText;
    private TextView turnOffText;
    private TextView dateText;
    private WindowManager windowManager;
    private LinearLayout pagerContainer;

    private WindowManager.LayoutParams layoutParams;
    private View lockView;
    private View spaceView;
    private View newMessageNotify;
    private FrameLayout msgAdContainer;
    private boolean isHidden;

    private Handler handler = new Handler(Looper.getMainLooper());
    public LockScreen(Context context) {
        this.context = context;
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
        }
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_SECURE;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
    }

    public static void start(Context context, String from) {
        AdStatsReporter.reportSimpleEvent("receive_start_lock_ation_count");
        if (instance == null) {
            instance = new LockScreen(context);
            instance.initViewPager();
        }
        if (enabled) {
            instance.show();
        }
    }

    public static void setEnabled(boolean enabled) {
        LockScreen.enabled = enabled;
        if (!enabled) {
            try {
                getInstance().hide();
            } catch (Exception e) {
            }
        }
    }

    public static LockScreen getInstance() {
        return instance;
    }


    public void initViewPager() {
        pagerContainer = (LinearLayout) LayoutInflater.from(context).
                inflate(R.layout.layout_viewpager_s, null);


        final ViewPager pager = (ViewPager) pagerContainer.findViewById(R.id.container);
        initViews();
        inflateSpacePage();

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    context.sendBroadcast(new Intent(
                            "com.free.messenge.messenger.chat.PRIVATE_ACTION_USER_PRESENT"));

                    hide();
                    pager.setCurrentItem(1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        pager.setAdapter(new LockPagerAdapter(lockView, spaceView));
        pager.setCurrentItem(1);
    }

    private void initNotifyAd() {


        if (isAdDue()) {
            newMessageNotify = findViewById(R.id.new_message_notify);
            msgAdContainer = (FrameLayout) findViewById(R.id.ad_container_for_msg);
            msgAdContainer.setVisibility(View.GONE);
            newMessageNotify.setVisibility(View.GONE);
            newMessageNotify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    msgAdContainer.setVisibility(msgAdContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
            });
        }

    }



    private boolean isAdDue() {
        boolean enable = AdConfig.isMsgAdEnabled();
        int interval = AdConfig.getMsgAdIntervalSeconds() * 1000;
        long lastStamp = AdConfig.getLastMsgAdTime();
        return enable
                && System.currentTimeMillis() - lastStamp > interval;
    }


    /**
     * Add a space page as the first page of view pager
     */
    private void inflateSpacePage() {
        spaceView = LayoutInflater.from(context).inflate(R.layout.item_lock_space_page, null);
    }



    public void show() {

        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        try {
            this.windowManager.addView(pagerContainer, layoutParams);
            initNotifyAd();
            startTracking();
        } catch (Exception e) {
            // Nothing is shown, so the lock screen stays hidden and no entry is counted.
            return;
        }
        isHidden = false;
        AdStatsReporter.reportSimpleEvent("entry_lock_activity_count");
    }

    private Context context;

    private View inflateLayout(int id) {
        this.lockView = LayoutInflater.from(context).inflate(id, null);
        return lockView;
    }

    public View findViewById(int id) {
        return lockView.findViewById(id);
    }

    protected void initViews() {
        inflateLayout(R.layout.act_keyguard);
        timeText = (TextView) findViewById(R.id.hour_minute);
        timeText.post(new Runnable() {
            @Override
            public void run() {
            }
        });
        dateText = (TextView) findViewById(R.id.week_monthday);
        adContainer = (FrameLayout) findViewById(R.id.advertisement);

        slidingLayout = (MySildingLayout) findViewById(R.id.background);

        findViewById(R.id.tv_start_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = view.getContext();
                Intent intent = new Intent(context, WelcomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                hide();
            }
        });
        slidingLayout.setOnSlidingFinishListener(new MySildingLayout.OnSlidingFinishListener() {
            @Override
            public void onSlidingFinish() {
                hide();
            }
        });

        slidingLayout.setOnTouchListener(slidingLayout);
        findViewById(R.id.hiding_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onHidingActionClick(view);
            }
        });
        findViewById(R.id.tv_turnoff).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTurnOffClick(view);
            }
        });
        turnOffText = ((TextView) findViewById(R.id.tv_turnoff));
    }

    public void hide() {
        isHidden = true;
        try {
            addDismissOverlay(windowManager);
            this.windowManager.removeView(pagerContainer);
        } catch (Exception e) {
        }

        stopTracking();
        if ((msgAdContainer != null)) {
            msgAdContainer.setVisibility(View.GONE);
        }

        if ((newMessageNotify != null)) {
            newMessageNotify.setVisibility(View.GONE);
        }
        findViewById(R.id.dialog_container).setVisibility(View.GONE);
    }

    private void addDismissOverlay(final WindowManager windowManager) {
        final FrameLayout overlay = new FrameLayout(context);
        windowManager.addView(overlay, createLayoutParams());

        overlay.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (overlay != null && windowManager != null) {
                    windowManager.removeView(overlay);
                }
            }
        }, 5000);
    }

    private WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        params.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        params.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        params.flags |= WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
        }
        params.flags |= WindowManager.LayoutParams.FLAG_SECURE;
        params.format = PixelFormat.TRANSLUCENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.LEFT | Gravity.TOP;
        return params;
    }

    public void onHidingActionClick(View view) {
        if (turnOffText.getVisibility() == View.GONE) {
            turnOffText.setVisibility(View.VISIBLE);
        } else {
            turnOffText.setVisibility(View.GONE);
        }

    }


    public void onTurnOffClick(View view) {
        onHidingActionClick(null);
        final RelativeLayout dialogContainer = (RelativeLayout) findViewById(R.id.dialog_container);
        FrameLayout turnOffWarningDialog = (FrameLayout) findViewById(R.id.turn_off_warnning_dialog);
        turnOffWarningDialog.removeAllViews();
        View turnOffView = LayoutInflater.from(context).inflate(R.layout.act_turn_off, null);
        turnOffWarningDialog.addView(turnOffView);
        turnOffView.findViewById(R.id.tv_disable).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AdConfig.setLockScreenEnabled(false);
                        context.sendBroadcast(new Intent(
                                "com.free.messenge.messenger.chat.PRIVATE_ACTION_USER_PRESENT"));
                        hide();
                        dialogContainer.setVisibility(View.GONE);
                    }
                });
        turnOffView.findViewById(R.id.ll_not_now).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogContainer.setVisibility(View.GONE);
                    }
                });
        dialogContainer.setVisibility(View.VISIBLE);
    }

    protected void startTracking() {
        // 记录锁屏页面显示次数
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(context);
        updateTime(null);
        turnOffText.setVisibility(View.GONE);
        isShowing = true;
        AppLifecycleManager.getInstance().trackScreen(TAG);
        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction("com.free.messenge.messenger.chat" + ".ACTION_SCREEN_BOOST");
        context.registerReceiver(timeReceiver, filter);
        handler.post(refreshRunnable);
    }

    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            AdViewService.showAd(com.free.chat.messenge.messenger.ad.source.supers.AdConfig.newBuilder().setType(4).setContainer(adContainer)
                    .setClickListener(new DisplayListener() {
                        @Override
                        public void onAd(AbstractAd ad) {
                            saveLastAdClickTime();
                            hide();
                        }
                    }).build());
            boolean isMessageAdLoaded = AdViewService.showAd(com.free.chat.messenge.messenger.ad.source.supers.AdConfig.newBuilder().setType(5)
                    .setContainer(msgAdContainer)
                    .setClickListener(new DisplayListener() {
                        @Override
                        public void onAd(AbstractAd ad) {

                            saveLastAdClickTime();
                            hide();
                            newMessageNotify.setVisibility(View.GONE);
                            msgAdContainer.setVisibility(View.GONE);
                            AdConfig.setLastMsgAdTime(System.currentTimeMillis());
                        }
                    }).build());

            if (isAdDue() && isMessageAdLoaded) {
                newMessageNotify.setVisibility(View.VISIBLE);
            }

            handler.postDelayed(this, 1000L);
        }
    };

    private void saveLastAdClickTime() {
        AdConfig.setLastAdClickTime(System.currentTimeMillis());
    }

    protected void stopTracking() {
        handler.removeCallbacks(refreshRunnable);
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(context);
        try {
            context.unregisterReceiver(timeReceiver);
        } catch (Exception e) {
            //ignore
        }
        isShowing = false;
    }

    /**
     * Local time
     */
    private BroadcastReceiver timeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
                // battery changes are ignored
            } else if (action.equals(Intent.ACTION_TIME_TICK)) {
                updateTime(intent);
            }
        }
    };


    public void updateTime(Intent intent) {
        Locale currentLocale = Locale.getDefault();
        if (currentLocale == null) {
            currentLocale = Locale.ENGLISH;
        }

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", currentLocale);
        Date now = new Date(System.currentTimeMillis());
        timeText.setText(sdf.format(now));

        sdf = new SimpleDateFormat("E\tMM/dd", currentLocale);
        dateText.setText(sdf.format(now));
    }

}
