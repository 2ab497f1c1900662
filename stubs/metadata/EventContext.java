// Stand-in for a Firebase Crashlytics SDK internal (not the real SDK): only the members crashlytics.internal.common.u uses.
package metadata;

import java.util.Map;

/** The session, time and event-specific keys an event is recorded with. */
public class EventContext {
    public String sessionId;
    public long timestamp;
    public Map customKeys;
}
