// Stand-in for a Firebase Crashlytics SDK internal (not the real SDK): only the members crashlytics.internal.common.u uses.
package report;

import java.util.List;

/** The threads, exception, signal and loaded binaries of an event. */
public class EventExecution {
    public final List threads;
    public final EventException exception;
    public final Object exitInfo;
    public final EventSignal signal;
    public final List binaries;

    public EventExecution(List threads, EventException exception, Object exitInfo, EventSignal signal, List binaries) {
        this.threads = threads;
        this.exception = exception;
        this.exitInfo = exitInfo;
        this.signal = signal;
        this.binaries = binaries;
    }
}
