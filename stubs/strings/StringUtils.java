// Stand-in for Kotlin stdlib's CharSequence.indexOf (kotlin.text.StringsKt), handing on to the library: only the members this app calls.
package strings;

import kotlin.text.StringsKt;

public final class StringUtils {

    private StringUtils() {
    }

    /** Index of ch in text from startIndex, case-sensitive, or -1. mask is the Kotlin default-argument mask. */
    public static int indexOf(CharSequence text, char ch, int startIndex, int mask) {
        return StringsKt.indexOf(text, ch, startIndex, false);
    }
}
