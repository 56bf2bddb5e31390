/*
 * Sends messages to Logcat under one tag, dtk: log writes at debug level and logError at error
 * level.
 */
package com.dtk.lib_base.log;

import android.util.Log;

/**
 * The app's debug log.
 */
public class LogUtil {

    private static final String TAG = "dtk";

    private LogUtil() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }
}
