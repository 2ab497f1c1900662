// Stand-in for an internal of the Pangle (ByteDance) ad SDK (not the real SDK): only the members the app calls.
package text;

/** A message followed by the value it is about. */
public final class MessageFormatter {
    public static String format(String message, Object value) {
        return message + ": " + value;
    }
}
