package androidx.fragment.app;

/** String joining used by the analytics uploader. */
public final class a_2 {
    private a_2() {
    }

    /** a then b. */
    public static String j(String a, String b) {
        return a + b;
    }

    /** Appends text, number and separator to builder. */
    public static void x(StringBuilder builder, String text, long number, String separator) {
        builder.append(text).append(number).append(separator);
    }

    /** a, the first number, b, the second number and c joined. */
    public static String h(String a, int first, String b, int second, String c) {
        return a + first + b + second + c;
    }
}
