// Stand-in for an internal of the Google Measurement SDK (not the real SDK): only the members the app calls.
package app.dispatch;

import java.util.ArrayList;
import java.util.List;

public final class Flags {
    public static final List<CachedFlag> registered = new ArrayList<>();
    public static final CachedFlag classifyErrors = new CachedFlag("classify_errors", Boolean.FALSE, null);
    public static final CachedFlag maxRetryDelay = new CachedFlag("max_retry_delay", 0, null);
}
