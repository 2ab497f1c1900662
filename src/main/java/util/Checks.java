package util;

/**
 * A failed precondition: throws IllegalArgumentException with the given message.
 */
public final class Checks {

    private Checks() {
    }

    public static void check(String message) {
        throw new IllegalArgumentException(message);
    }
}
