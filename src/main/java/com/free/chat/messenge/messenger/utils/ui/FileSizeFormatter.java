/*
 * Divides by 1024 until the value drops below 1024 or the largest unit is reached, then prints two
 * decimals with a dot as separator.
 */
package com.free.chat.messenge.messenger.utils.ui;

import java.util.Locale;

/**
 * Byte counts as text in 1024 steps: 512 gives "512 B", 27262976 gives "26.00 MB".
 */
public final class FileSizeFormatter {

    private static final String[] UNITS = {"KB", "MB", "GB", "TB"};

    public static String format(long size) {
        if (size < 1024) {
            return size + " B";
        }
        double value = size;
        int unit = -1;
        // unit starts at -1 because the first division reaches KB. Above TB the value just grows:
        // 2048 TB prints "2048.00 TB".
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f %s", value, UNITS[unit]);
    }
}
