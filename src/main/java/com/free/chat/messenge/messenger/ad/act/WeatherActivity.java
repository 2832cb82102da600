package com.free.chat.messenge.messenger.ad.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.free.app.messenge.messenger.R;
import com.free.chat.messenge.messenger.ad.config.AdStatsReporter;
import com.free.chat.messenge.messenger.ad.source.core.listener.ClickListener;
import com.free.chat.messenge.messenger.ad.source.supers.AbstractAd;
import com.free.chat.messenge.messenger.ad.source.supers.AdConfig;
import com.free.chat.messenge.messenger.core.lifecycle.AppLifecycleManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows weather from a JSON extra alongside an inline ad. Closing it can chain into a follow-up
 * ad.
 */
public class WeatherActivity extends BaseActivity {
    private static final String TAG = WeatherActivity.class.getSimpleName();
    private String data;
    private TextView tempView;
    private TextView mainView;
    private TextView humidityView;
    private TextView windView;
    private ImageView iconView;
    private boolean adShown;

    /**
     * The payload must be an object whose "data" value is itself a JSON string, e.g.
     * {"data":"{\"temp\":21,\"icon\":\"10d\"}"}.
     */
    public static void start(Context context, String data) {
        if (!AppLifecycleManager.getInstance().isAppInForeground()) {
            Intent intent = new Intent(context, WeatherActivity.class);
            intent.putExtra("WeatherData", data);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_weather);

        initViews();
    }

    private void initViews() {
        iconView = (ImageView) findViewById(R.id.iv_main);
        tempView = (TextView) findViewById(R.id.tv_temp);
        mainView = (TextView) findViewById(R.id.tv_main);
        humidityView = (TextView) findViewById(R.id.tv_humidity);
        windView = (TextView) findViewById(R.id.main_wind);

        // Called by hand so the first intent goes through the same parsing as later ones. The
        // views must be bound before this point.
        onNewIntent(getIntent());

        adShown = isAdAvailable(25);

        if (!adShown) {
            finish();
        } else {
            ViewGroup adContainer = (ViewGroup) findViewById(com.facebook.ads.R.id.ad_container);
            loadAd(AdConfig.newBuilder()
                    .setType(25)
                    .setContainer(adContainer)
                    .build());
            AdStatsReporter.reportSimpleEvent("entry_weather_activity_count");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            updateWeather(intent);
        } catch (JSONException e) {
            // Malformed JSON is only printed. Views keep whatever text they already had.
            e.printStackTrace();
        }
    }

    /**
     * Each field that is missing or empty falls back to a default: temp "0", humidity and wind
     * "----", icon "50n", main "Mist". A present but non-numeric temp, humidity or windspeed reads
     * as 0.
     */
    private void updateWeather(Intent intent) throws JSONException {
        data = intent.getStringExtra("WeatherData");
        // A null or empty extra leaves every view unchanged.
        if (!TextUtils.isEmpty(data)) {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has("data")) {
                String value = jsonObject.optString("data");
                // A "data" key whose value is empty skips all updates, including the defaults.
                if (!TextUtils.isEmpty(value)) {
                    JSONObject object = new JSONObject(value);
                    if (object.has("temp")) {
                        int temp = object.optInt("temp", 0);
                        tempView.setText(temp + "");
                    } else {
                        tempView.setText("0");
                    }
                    if (object.has("humidity")) {
                        int humidity = object.optInt("humidity", 0);
                        setHumidity(humidity + "");
                    } else {
                        setHumidity("----");
                    }
                    if (object.has("windspeed")) {
                        int windspeed = object.optInt("windspeed", 0);
                        setWind(windspeed + "");
                    } else {
                        setWind("----");
                    }
                    if (object.has("icon")) {
                        String icon = object.optString("icon", "50n");
                        if (!TextUtils.isEmpty(icon)) {
                            setIcon(getIconRes(icon));
                        } else {
                            setIcon(getIconRes("50n"));
                        }
                    } else {
                        setIcon(getIconRes("50n"));
                    }
                    if (object.has("main")) {
                        String main = object.optString("main", "Mist");
                        if (!TextUtils.isEmpty(main)) {
                            mainView.setText(main);
                        } else {
                            mainView.setText("Mist");
                        }
                    } else {
                        mainView.setText("Mist");
                    }
                }
            }
        }
    }

    private void setHumidity(String humidity) {
        if (humidityView != null) {
            // Adds a leading colon and a percent sign, e.g. "55" becomes ":55%".
            humidityView.setText(":" + humidity + "%");
        }
    }

    private void setWind(String wind) {
        if (windView != null) {
            // Adds only the leading colon. The code appends no unit.
            windView.setText(":" + wind);
        }
    }

    private void setIcon(int iconRes) {
        if (iconView != null) {
            iconView.setImageResource(iconRes);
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

    /**
     * The config carries a Context and no container, so BaseActivity.loadAd does not place the ad
     * inline. ExternalActivity starts when the ad is available and again on dismiss.
     */
    private void showAd() {
        boolean isOpen = com.free.chat.messenge.messenger.ad.config.AdConfig.isWeatherIntOpen();
        Log.e(TAG, " remote_weather_ad " + (isOpen ? "open" : "close"));
        if (isOpen) {
            boolean shown = loadAd(AdConfig.newBuilder()
                    .setType(26)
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

    /**
     * Maps an icon code to a mipmap. An unknown or null code returns few_clouds_d, because
     * equals(null) is always false.
     */
    public int getIconRes(String icon) {
        int iconRes = R.mipmap.few_clouds_d;
        if ("01d".equals(icon)) {
            iconRes = R.mipmap.clear_sky_d;
        } else if ("01n".equals(icon)) {
            iconRes = R.mipmap.clear_sky_n;
        } else if ("02d".equals(icon)) {
            iconRes = R.mipmap.few_clouds_d;
        } else if ("02n".equals(icon)) {
            iconRes = R.mipmap.few_clouds_n;
        } else if ("03d".equals(icon)) {
            iconRes = R.mipmap.scattered_clouds_d;
        } else if ("03n".equals(icon)) {
            iconRes = R.mipmap.scattered_clouds_n;
        } else if ("04d".equals(icon)) {
            iconRes = R.mipmap.broken_clouds_d;
        } else if ("04n".equals(icon)) {
            iconRes = R.mipmap.broken_clouds_n;
        } else if ("09d".equals(icon)) {
            iconRes = R.mipmap.shower_rain_d;
        } else if ("09n".equals(icon)) {
            iconRes = R.mipmap.shower_rain_n;
        } else if ("10d".equals(icon)) {
            iconRes = R.mipmap.rain_d;
        } else if ("10n".equals(icon)) {
            iconRes = R.mipmap.rain_n;
        } else if ("11d".equals(icon)) {
            iconRes = R.mipmap.thunderstorm_d;
        } else if ("11n".equals(icon)) {
            iconRes = R.mipmap.thunderstorm_n;
        } else if ("13d".equals(icon)) {
            iconRes = R.mipmap.snow_d;
        } else if ("13n".equals(icon)) {
            iconRes = R.mipmap.snow_n;
        } else if ("50d".equals(icon)) {
            iconRes = R.mipmap.mist_d;
        } else if ("50n".equals(icon)) {
            iconRes = R.mipmap.mist_n;
        }
        return iconRes;
    }
}
