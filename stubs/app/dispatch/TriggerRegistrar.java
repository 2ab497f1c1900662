// Stand-in for an internal of the Google Measurement SDK (not the real SDK): only the members the app calls.
package app.dispatch;

import java.util.ArrayList;
import java.util.Collection;

public final class TriggerRegistrar {
    public Object service;
    public boolean triggerInProgress;
    public boolean backgroundRestricted;
    public int retryDelay = 1;
    public DelayedTask retryTask;
    private final ArrayList<Object> pending = new ArrayList<>();

    public void verifyState() {
    }

    public void registerNextTrigger() {
    }

    public Collection<Object> pendingTriggers() {
        return pending;
    }
}
