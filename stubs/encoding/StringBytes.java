// Stand-in for kotlin's String.encodeToByteArray (kotlin stdlib): hands on to the library.
package encoding;

import kotlin.text.StringsKt;

public final class StringBytes {
    private StringBytes() {
    }

    /** The string's UTF-8 bytes. */
    public static byte[] encode(String text) {
        return StringsKt.encodeToByteArray(text);
    }
}
