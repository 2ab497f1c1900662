// Stand-in for a Firebase measurement SDK internal (not the real SDK): only the members this app calls.
package dispatch;

import app.dispatch.CachedFlag;

import java.util.ArrayList;
import java.util.List;

/** The flags the app's code reads; each keeps its default here. */
public final class Flags {
    public static final List<CachedFlag> registered = new ArrayList<>();

    /** 0 turns the stale trigger uri cleanup off. */
    public static final CachedFlag STALE_TRIGGER_URI_AGE = flag("stale_trigger_uri_age", 0L);
    public static final CachedFlag SGTM_BATCH_UPLOAD = flag("sgtm_batch_upload", false);
    public static final CachedFlag SGTM_UPLOAD_LATENCY = flag("sgtm_upload_latency", 0L);
    public static final CachedFlag UPLOAD_DELAY = flag("upload_delay", 0L);
    public static final CachedFlag classifyErrors = flag("classify_errors", false);
    public static final CachedFlag maxRetryDelay = flag("max_retry_delay", 0);

    private Flags() {
    }

    private static CachedFlag flag(String name, Object defaultValue) {
        CachedFlag flag = new CachedFlag(name, defaultValue, null);
        registered.add(flag);
        return flag;
    }
}
