/*
 * Hands out one lazily created shared instance whose getTimeSlot reads the hour from a fresh
 * Calendar on each call, in the device's default time zone.
 */
package com.free.chat.messenge.messenger.ad.util;

import android.content.Context;

import java.util.Calendar;

/**
 * The current hour slot (0-23) that the lock and unlock hour windows are compared with.
 */
public class TimeTracker {
    private static TimeTracker instance;

    private TimeTracker() {
    }

    public static synchronized TimeTracker getInstance(Context context) {
        if (instance == null) {
            instance = new TimeTracker();
        }
        return instance;
    }

    /**
     * Example: at 14:35 local time this returns 14, and at 00:10 it returns 0.
     */
    public int getTimeSlot() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }
}
