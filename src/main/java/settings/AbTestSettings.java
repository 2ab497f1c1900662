/*
 * Reads and writes the A/B test preferences in the "yf_abtest_sharedpreference" file of
 * RemoteConfig.gameApp through one shared instance. Every accessor looks the file up again on each
 * call, so calls made before gameApp is set read false or 0 and drop writes instead of failing.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;

import remoteconfig.RemoteConfig;

/**
 * A/B test request settings: the test-mode switch and the server's last update time (seconds).
 */
public final class AbTestSettings {
    private static final AbTestSettings INSTANCE = new AbTestSettings();

    private AbTestSettings() {
    }

    public static AbTestSettings getInstance() {
        return INSTANCE;
    }

    public boolean isTestMode() {
        SharedPreferences prefs = prefs();
        return prefs != null && prefs.getBoolean("ab_test_mode", false);
    }

    public long getLastUpdateTime() {
        SharedPreferences prefs = prefs();
        return prefs == null ? 0L : prefs.getLong("ab_last_update_time", 0L);
    }

    public void setLastUpdateTime(long seconds) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            // apply() updates the in-memory preferences at once and writes the file in the
            // background.
            prefs.edit().putLong("ab_last_update_time", seconds).apply();
        }
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE; null while RemoteConfig.gameApp is unset.
     */
    private static SharedPreferences prefs() {
        Context context = RemoteConfig.gameApp;
        return context == null ? null : context.getSharedPreferences("yf_abtest_sharedpreference", 0);
    }
}
