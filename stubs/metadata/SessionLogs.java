// Stand-in for a Firebase Crashlytics SDK internal (not the real SDK): only the members crashlytics.internal.common.u uses.
package metadata;

/** The session's log store. */
public class SessionLogs {
    public Object logStore;
}
