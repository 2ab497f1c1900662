// Stand-in for the Facebook SDK class (not the real SDK): only the members this app calls.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    public static final FacebookSdk INSTANCE = new FacebookSdk();
    public static final FacebookSdk a = INSTANCE;
    /** Client token; not configured here. */
    public static String f;
    /** SDK version string; not configured here. */
    public static String g_2;

    private static Context context;

    private FacebookSdk() {
    }

    /** The application context: the current application, looked up on first use. */
    public static synchronized Context a() {
        if (context == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                context = (Context) app;
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return context;
    }

    /** The application id; none is configured here. */
    public static String b() {
        return null;
    }
}
