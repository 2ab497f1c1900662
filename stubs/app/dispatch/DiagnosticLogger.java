// Stand-in for an internal of the Google Measurement SDK (not the real SDK): only the members the app calls.
package app.dispatch;

public final class DiagnosticLogger {
    public Channel channel;

    public static final class Channel {
        public void log(String message) {
        }

        public void logWithValue(String message, Object value) {
        }
    }
}
