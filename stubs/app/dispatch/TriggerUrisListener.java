// Stand-in for an internal of the Google Measurement SDK (not the real SDK): only the members the app calls.
package app.dispatch;

import java.util.List;

/** Receives the trigger URIs the measurement service hands back. */
public interface TriggerUrisListener {
    void setTriggerUris(List triggerUris);
}
