// Stand-in for the Firebase analytics connector (not the real SDK): only the members this app calls.
package analytics;

import android.os.Bundle;

/** There is no analytics service here, so events are dropped. */
public final class EventConnectorImpl implements EventConnector {
    public void logEvent(Bundle params, String origin, String name) {
    }
}
