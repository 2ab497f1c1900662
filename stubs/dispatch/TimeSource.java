// Stand-in for a Firebase Crashlytics SDK internal (not the real SDK): only the members crashlytics.internal.common.u uses.
package dispatch;

/** A clock chosen by its code (3: uptime, 4: wall time). */
public class TimeSource {
    public final int code;

    public TimeSource(int code) {
        this.code = code;
    }
}
