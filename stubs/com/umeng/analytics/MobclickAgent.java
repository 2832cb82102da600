// Stand-in for the Umeng analytics SDK: keeps every event it is given in memory, in order.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {
    public static final List<String> events = new ArrayList<>();
    public static boolean activityDurationTrack = true;

    public static void openActivityDurationTrack(boolean track) {
        activityDurationTrack = track;
    }

    public static void onEvent(Context context, String eventId, String label) {
        events.add("event " + eventId + " " + label);
    }

    public static void onPageStart(String page) {
        events.add("pageStart " + page);
    }

    public static void onPageEnd(String page) {
        events.add("pageEnd " + page);
    }

    public static void onResume(Context context) {
        events.add("resume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        events.add("pause " + context.getClass().getName());
    }

    public static void reportError(Context context, Throwable error) {
        events.add("error " + error);
    }

    public static void onKillProcess(Context context) {
        // Only records the call; the real agent saves pending data before the process ends.
        events.add("killProcess");
    }
}
