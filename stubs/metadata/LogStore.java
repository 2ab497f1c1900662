// Stand-in for a Firebase Crashlytics SDK internal (not the real SDK): only the members crashlytics.internal.common.u uses.
package metadata;

/** The session's log; this stand-in keeps none. */
public class LogStore {
    public String readLog() {
        return null;
    }
}
