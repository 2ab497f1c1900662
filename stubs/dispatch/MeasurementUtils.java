// Stand-in for a Firebase measurement SDK internal (not the real SDK): only the members this app calls.
package dispatch;

public final class MeasurementUtils {
    public void assertWorkerThread() {
    }

    /** No measurement service is installed here. */
    public int getServiceVersion() {
        return 0;
    }

    public boolean isFastUploadApp(String packageName, Object configSource) {
        return false;
    }

    public long getTriggerEligibility() {
        return 0L;
    }
}
