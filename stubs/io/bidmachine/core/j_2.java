// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import java.io.Closeable;
import java.io.Flushable;
import java.util.HashMap;
import org.json.JSONObject;

public class j_2 {
    public static final Handler a = new Handler(Looper.getMainLooper());

    public static void a(Closeable closeable) {
    }

    public static Context c(Context context, View view) {
        return null;
    }

    public static void d(Flushable flushable) {
    }

    public static String e(String url) {
        return null;
    }

    public static void l(Runnable runnable) {
    }

    public static void m(Runnable runnable) {
    }

    public static HashMap n(JSONObject json) {
        return null;
    }


    public static ConnectivityManager g(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static boolean k(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static String o(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
