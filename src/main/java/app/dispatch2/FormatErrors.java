package app.dispatch2;

public final class FormatErrors {
    private FormatErrors() {
    }

    /** The text is no ISO-8601 duration. */
    public static void invalidFormat() {
        throw new IllegalArgumentException("Invalid ISO duration string format");
    }
}
