// Stand-in for an internal of Google's datatransport library (not the real library): only the members the app calls.
package metrics;

/** When metrics were last uploaded, and the time it was read at. */
public final class MetricsUploadState {
    public final long lastUploadMs;
    public final long timestampMs;

    public MetricsUploadState(long lastUploadMs, long timestampMs) {
        this.lastUploadMs = lastUploadMs;
        this.timestampMs = timestampMs;
    }
}
