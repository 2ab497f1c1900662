// Stand-in for an internal of the Google Measurement SDK (not the real SDK): only the members the app calls.
package app.dispatch;

import android.os.Bundle;
import android.util.SparseArray;

public final class ServiceContext {
    public Config config;
    public Logger logger;
    public Storage storage;

    public Identity identity() {
        return null;
    }

    public static void checkLogger(Logger logger) {
    }

    public static void checkStorage(Storage storage) {
    }

    public static final class Config {
        public boolean isEnabled(Object scope, CachedFlag flag) {
            return false;
        }
    }

    public static final class Identity {
        public String appId() {
            return null;
        }
    }

    public static final class Storage {
        public Pref triggerUrisPref;

        public SparseArray<Long> triggerUris() {
            return new SparseArray<>();
        }
    }

    public static final class Pref {
        public void set(Bundle value) {
        }
    }
}
