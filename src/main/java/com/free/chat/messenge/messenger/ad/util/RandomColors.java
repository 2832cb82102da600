/*
 * Picks one of four color resource ids, chosen uniformly at random through a single shared Random;
 * callers get a resource id that they still have to resolve.
 */
package com.free.chat.messenge.messenger.ad.util;

import com.free.app.messenge.messenger.R;

import java.util.Random;

/**
 * Background colors for the ad screens, one picked at random each time.
 */
public class RandomColors {
    private static final int[] COLORS = {
            R.color.random_color_blue,
            R.color.random_color_teal,
            R.color.random_color_purple,
            R.color.random_color_indigo
    };

    /**
     * Shared by all calls; nextInt(COLORS.length) yields 0 to 3, so the index always falls inside
     * COLORS.
     */
    private static final Random random = new Random();

    /** Returns a color resource id. */
    public static int pickRandomColor() {
        return COLORS[random.nextInt(COLORS.length)];
    }
}
