// Stand-in for a Firebase measurement SDK internal (not the real SDK): only the members this app calls.
package dispatch;

import java.util.concurrent.atomic.AtomicLong;

public final class HubPreferences {
    public final ServiceHub hub;
    /** First start time in millis; 0 until set. */
    public final AtomicLong initTime = new AtomicLong();

    public HubPreferences(ServiceHub hub) {
        this.hub = hub;
    }

    public void initialize() {
    }
}
