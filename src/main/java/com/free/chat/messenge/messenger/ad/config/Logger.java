/*
 * Every method has an empty body, so calls with any tag or message, including null, do nothing and
 * produce no output.
 */
package com.free.chat.messenge.messenger.ad.config;

public class Logger {

    public static void log(String tag, String msg) {
    }

    public static void debug(String tag, String msg) {
    }

    public static void d(String tag, String msg) {
    }

    public static void info(String tag, String msg) {
    }

    public static void warn(String tag, String msg) {
    }

}
