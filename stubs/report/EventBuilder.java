// Stand-in for a Firebase Crashlytics SDK internal (not the real SDK): only the members crashlytics.internal.common.u uses.
package report;

/** Builds an event; setFlags bit 1 marks the timestamp as set. */
public class EventBuilder {
    public String type;
    public long timestamp;
    public int setFlags;
    public Object app;
    public Object device;
    public EventLog log;
    public RolloutsState rollouts;

    public EventImpl build() {
        return new EventImpl(type, timestamp, app, device, log, rollouts);
    }
}
