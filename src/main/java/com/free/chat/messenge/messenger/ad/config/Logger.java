package com.free.chat.messenge.messenger.ad.config;

/**
 * Every method is empty, so log calls produce no output. Arguments are still evaluated by the
 * caller.
 */
public class Logger {

    public static void logVerbose(String tag, String msg) {
    }

    public static void logDebug(String tag, String msg) {
    }

    public static void logInfo(String tag, String msg) {
    }

    public static void logError(String tag, String msg) {
    }

}
