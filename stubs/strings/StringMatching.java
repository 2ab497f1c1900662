// Stand-in for kotlin.text's String.startsWith(prefix, ignoreCase) (kotlin stdlib): hands on to the library.
package strings;

import kotlin.text.StringsKt;

public final class StringMatching {
    private StringMatching() {
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
