package app.dispatch2;

/** State checks shared by own code. */
public final class h3_2 {
    private h3_2() {
    }

    /** Fails with an IllegalStateException carrying message. */
    public static void c(String message) {
        throw new IllegalStateException(message);
    }
}
