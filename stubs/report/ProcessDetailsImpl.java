// Stand-in for a Firebase Crashlytics SDK internal (not the real SDK): only the members crashlytics.internal.common.u uses.
package report;

/** A process with its importance (100: foreground; 0 or less: unknown). */
public class ProcessDetailsImpl extends ProcessDetails {
    public final int importance;

    public ProcessDetailsImpl(int importance) {
        this.importance = importance;
    }
}
