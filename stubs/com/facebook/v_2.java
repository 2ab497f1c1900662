// Stand-in for the Facebook SDK class (not the real SDK): only the members this app calls.
package com.facebook;

import android.os.AsyncTask;
import android.content.Context;
import java.util.concurrent.Executor;

public final class v_2 {
    public static final v_2 a = new v_2();
    public static final Object b = new Object();

    private v_2() {
    }

    public static Context a() {
        return FacebookSdk.a();
    }

    /** The graph API domain; none is configured here. */
    public static String b() {
        return null;
    }

    public static Executor c() {
        return AsyncTask.THREAD_POOL_EXECUTOR;
    }
}
