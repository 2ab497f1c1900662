// Stand-in for a Firebase Crashlytics SDK internal (not the real SDK): only the members crashlytics.internal.common.u uses.
package report;

public class EventImpl extends ReportEvent {
    public final String type;
    public final long timestamp;
    public final Object app;
    public final Object device;
    public final EventLog log;
    public final RolloutsState rollouts;

    public EventImpl(String type, long timestamp, Object app, Object device, EventLog log, RolloutsState rollouts) {
        this.type = type;
        this.timestamp = timestamp;
        this.app = app;
        this.device = device;
        this.log = log;
        this.rollouts = rollouts;
    }

    public EventBuilder toBuilder() {
        EventBuilder builder = new EventBuilder();
        builder.type = type;
        builder.timestamp = timestamp;
        builder.setFlags = 1;
        builder.app = app;
        builder.device = device;
        builder.log = log;
        builder.rollouts = rollouts;
        return builder;
    }
}
