// Stand-in for a Firebase measurement SDK internal (not the real SDK): only the members this app calls.
package dispatch;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PersistedConfig {
    public final AtomicBoolean backgrounded = new AtomicBoolean();
}
