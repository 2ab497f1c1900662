// Stand-in for a Firebase measurement SDK internal (not the real SDK): only the members this app calls.
package app.dispatch;

/** Per-app measurement settings; every flag keeps its default here. */
public final class MeasurementSession {
    public Object configSource;

    public boolean keepsSessionOnBackground() {
        return false;
    }

    public boolean getBoolean(String packageName, CachedFlag flag) {
        return (Boolean) flag.get(null);
    }

    public long getLong(String packageName, CachedFlag flag) {
        return (Long) flag.get(null);
    }
}
