package com.zenratra.utils;

import android.util.Log;

/**
 * The SDK's log. Debug and info lines are written only after setDebug(true); warnings and errors
 * always are.
 */
public class LogUtils {
    private static final String TAG = "LogUtils";

    static volatile boolean debug = false;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void d(String msg) {
        if (debug) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        if (debug) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
