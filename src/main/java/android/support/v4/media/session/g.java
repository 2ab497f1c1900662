package android.support.v4.media.session;

/** String building shared by many callers. */
public final class g {
    private g() {
    }

    /** The prefix followed by the number, e.g. "size " and 4 give "size 4". */
    public static String f(int value, String prefix) {
        return prefix + value;
    }

    /** a then b. */
    public static String k(String a, String b) {
        return a + b;
    }

    /** a, b and c joined. */
    public static String l(String a, String b, String c) {
        return a + b + c;
    }

    /** a, b and c joined. */
    public static String C(String a, String b, String c) {
        return a + b + c;
    }

    /** A builder holding a, b and c, for more to be appended. */
    public static StringBuilder w(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    /** A builder holding a and b, for more to be appended. */
    public static StringBuilder v(String a, String b) {
        return new StringBuilder(a).append(b);
    }

    /** Appends a and b to builder and returns its text. */
    public static String h(String a, String b, StringBuilder builder) {
        return builder.append(a).append(b).toString();
    }

    /** A builder holding prefix, the number and suffix, e.g. "try ", 2 and ":" give "try 2:". */
    public static StringBuilder r(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    /** Appends the number and suffix to builder and returns its text, e.g. "n=", 7 and "}" give "n=7}". */
    public static String i(long value, String suffix, StringBuilder builder) {
        return builder.append(value).append(suffix).toString();
    }
}
