// Stand-in for kotlin.text's Char.equals(other, ignoreCase) (kotlin stdlib): hands on to the library.
package chars;

import kotlin.text.CharsKt;

public final class CharUtils {
    private CharUtils() {
    }

    public static boolean charsEqual(char first, char second, boolean ignoreCase) {
        return CharsKt.equals(first, second, ignoreCase);
    }
}
