/*
 * Exposes a char array as a CharSequence whose length can be lowered below the array's size, so
 * only a filled prefix counts.
 */
package json.codec;

public final class CharArrayView implements CharSequence {
    public int length;
    public final char[] chars;

    public CharArrayView(char[] chars) {
        this.chars = chars;
        this.length = chars.length;
    }

    @Override
    public final char charAt(int index) {
        return this.chars[index];
    }

    @Override
    public final int length() {
        return this.length;
    }

    @Override
    public final CharSequence subSequence(int start, int end) {
        // end is clamped to the current length, e.g. length 5 with end 8 yields chars 0 to 4 as a
        // String.
        return kotlin.text.StringsKt.concatToString(this.chars, start, Math.min(end, this.length));
    }

    @Override
    public final String toString() {
        int length = this.length;
        return kotlin.text.StringsKt.concatToString(this.chars, 0, Math.min(length, length));
    }
}
