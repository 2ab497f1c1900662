// Stand-in for a Firebase Crashlytics SDK internal (not the real SDK): only the members crashlytics.internal.common.u uses.
package report;

public class EventLog {
    public final String content;

    public EventLog(String content) {
        this.content = content;
    }
}
