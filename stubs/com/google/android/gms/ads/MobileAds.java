// Stand-in for the Google Mobile Ads SDK (old API): app-wide settings, kept in memory.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static String applicationId;
    public static boolean appMuted;
    public static float appVolume = 1f;

    /**
     * Only stores the ID; real initialization starts the SDK.
     */
    public static void initialize(Context context, String applicationId) {
        MobileAds.applicationId = applicationId;
    }

    public static void setAppMuted(boolean muted) {
        appMuted = muted;
    }

    public static void setAppVolume(float volume) {
        appVolume = volume;
    }
}
