// Stand-in for the SafeDK class (not the real SDK): only the members this app calls.
package com.safedk.android.utils;

public final class Logger {
    public static void d(String message) {
    }
}
