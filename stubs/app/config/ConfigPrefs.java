// Stand-in for Google Sign-In's internal account storage (not the real SDK): only the members the app calls.
package app.config;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.locks.ReentrantLock;

public final class ConfigPrefs {
    public final ReentrantLock lock = new ReentrantLock();
    public final SharedPreferences prefs;

    private ConfigPrefs(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static ConfigPrefs open(Context context) {
        return new ConfigPrefs(context.getSharedPreferences("com.google.android.gms.signin", 0));
    }

    public void load() {
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public static String buildKey(String prefix, String id) {
        return prefix + ":" + id;
    }
}
