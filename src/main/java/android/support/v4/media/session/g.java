package android.support.v4.media.session;

/** String building shared by many callers. */
public final class g {
    private g() {
    }

    /** The prefix followed by the number, e.g. "size " and 4 give "size 4". */
    public static String f(int value, String prefix) {
        return prefix + value;
    }
}
