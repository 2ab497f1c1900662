package com.zenratra.utils;

import android.util.Log;

/**
 * Log of the account and cloud-save code. It follows the switch set through LogUtils.setDebug:
 * debug lines are written only while it is on, errors always.
 */
public class DLog {
    private static final String TAG = "DLog";

    public static boolean isDebug() {
        return LogUtils.debug;
    }

    public static void d(String msg) {
        if (isDebug()) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}
