// Stand-in for kotlin.text's CharSequence.contains/indexOf and String.drop (kotlin stdlib): hands on to the library.
package strings;

import kotlin.text.StringsKt;

public final class StringSearch {
    private StringSearch() {
    }

    public static boolean contains(CharSequence text, char c) {
        return StringsKt.contains(text, c, false);
    }

    /** The mask only marks the arguments left at their defaults; case is never ignored. */
    public static int indexOf(CharSequence text, char c, int startIndex, int mask) {
        return StringsKt.indexOf(text, c, startIndex, false);
    }

    public static String drop(int n, String text) {
        return StringsKt.drop(text, n);
    }
}
