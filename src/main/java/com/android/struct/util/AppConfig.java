package com.android.struct.util;

/**
 * Process-wide static settings: a debug flag changed through setDebug, and a log tag.
 */
public final class AppConfig {

    private static String logTag = "";

    private static boolean debug = false;


    public static void setDebug(boolean debug) {
        AppConfig.debug = debug;
    }


}
