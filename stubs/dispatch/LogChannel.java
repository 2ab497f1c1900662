// Stand-in for a Firebase measurement SDK internal (not the real SDK): only the members this app calls.
package dispatch;

/** One level of the diagnostic log; messages are dropped here. */
public final class LogChannel {
    public void log(String message) {
    }

    public void logValue(String message, Object value) {
    }

    public void logValues(Object first, Object second, String message) {
    }

    public void logWithValue(String message, Object value) {
    }
}
