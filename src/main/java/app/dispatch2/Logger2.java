package app.dispatch2;

import android.util.Log;

/**
 * Logs setup errors that the storage classes meet before their own logging is usable.
 */
public class Logger2 {
    public static void log(String msg) {
        Log.e("Storage", msg);
    }
}
