package app.experiment;

import java.util.HashMap;

/**
 * One A/B experiment: path, s (state), e (enabled), v (version), t (end time in seconds, 0 for
 * none) and its parameters by key.
 */
public final class ExperimentInfo {
    public String path;
    public int state;
    public int enabled;
    public long version;
    public long time;
    public HashMap<String, ExperimentParam> params;

    /** True once the end time has passed. */
    public boolean isExpired() {
        return time > 0L && System.currentTimeMillis() / 1000L > time;
    }

    @Override
    public String toString() {
        return "{path=" + path + ", s=" + state + ", e=" + enabled + ", v=" + version + ", t=" + time
                + ", p=" + params + "}";
    }
}
