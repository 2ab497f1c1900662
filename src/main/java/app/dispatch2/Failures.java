/*
 * Throws IllegalArgumentException carrying the message, so calls never return normally.
 */
package app.dispatch2;

public final class Failures {
    private Failures() {
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
