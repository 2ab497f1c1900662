/*
 * Keeps one experiments string in the "yf_abtest_sharedpreference" preferences under a fixed key,
 * through one shared instance; every read and write needs RemoteConfig.gameApp set first.
 */
package app.store;

import android.content.Context;
import android.content.SharedPreferences;

import remoteconfig.RemoteConfig;

/**
 * The experiments JSON kept on disk between runs.
 */
public final class CacheStore {
    private static final String KEY = "key_experiment_with_distinct_id";
    private static final CacheStore INSTANCE = new CacheStore();

    private CacheStore() {
    }

    public static CacheStore getInstance() {
        return INSTANCE;
    }

    /** The stored JSON, or "" when nothing is stored. */
    public String readCached() {
        SharedPreferences prefs = prefs();
        return prefs == null ? "" : prefs.getString(KEY, "");
    }

    public void writeCached(String json) {
        SharedPreferences prefs = prefs();
        // Before RemoteConfig.gameApp is set, the write is dropped silently instead of failing.
        if (prefs != null) {
            // apply updates the in-memory preferences at once and writes to disk later.
            prefs.edit().putString(KEY, json).apply();
        }
    }

    private static SharedPreferences prefs() {
        Context context = RemoteConfig.gameApp;
        return context == null ? null : context.getSharedPreferences("yf_abtest_sharedpreference", 0);
    }
}
