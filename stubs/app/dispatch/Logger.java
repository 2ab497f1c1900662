// Stand-in for an internal of the Google Measurement SDK (not the real SDK): only the members the app calls.
package app.dispatch;

public final class Logger {
    public Channel error;
    public Channel warning;

    public static Object safeArg(Object value) {
        return value;
    }

    public static final class Channel {
        public void logArgs(Object first, Object second, String message) {
        }

        public void logMessage(String message, Object first, Object second, Object third) {
        }
    }
}
