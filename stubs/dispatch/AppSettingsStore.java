// Stand-in for a Firebase measurement SDK internal (not the real SDK): only the members this app calls.
package dispatch;

import android.database.sqlite.SQLiteDatabase;

/** The upload side's settings database; none is open here. */
public final class AppSettingsStore {
    public final Object services;

    public AppSettingsStore(ServiceHub hub) {
        this.services = hub.appServices;
    }

    public void initialize() {
    }

    public void runMaintenance() {
    }

    public void assertWorkerThread() {
    }

    public void assertInitialized() {
    }

    public boolean isAvailable() {
        return false;
    }

    public SQLiteDatabase getDatabase() {
        return null;
    }
}
