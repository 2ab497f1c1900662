/*
 * Reads JSON text from a source in chunks through a 16384-char array wrapped in a CharArrayView,
 * with the inherited field b as the read position. o refills once 128 or fewer unread chars
 * remain, moving that unread tail to the front through fillBuffer, and x re-checks a position that
 * ran past the filled part. c and g call o before scanning, and c, e and g rely on x at the
 * buffer's end. When the source reports end of input, the view shrinks to the chars actually held
 * and bufferLimit drops to -1, after which o no longer reads.
 */
package json.codec;

public final class JsonStreamReader extends fa.a_2 {
    public final char[] buffer;
    /**
     * The unread count at or below which o refills. At -1, any remaining count of zero or more
     * passes the check in o, so no further reads happen.
     */
    public int bufferLimit = 128;
    public final CharArrayView charView;
    public final l1.c_2 source;

    public JsonStreamReader(l1.c_2 source) {
        super();
        char[] chars = fa.i.c.b(16384);
        this.source = source;
        this.buffer = chars;
        CharArrayView charView = new CharArrayView(chars);
        this.charView = charView;
        // Fills the whole array before any scanning, so b starts at 0 with data ready.
        fillBuffer(0);
    }

    @Override
    public final String B(int start, int end) {
        CharArrayView charView = this.charView;
        return m9.r.u(charView.chars, start, Math.min(end, charView.length));
    }

    @Override
    public final boolean C() {
        int position = A();
        CharArrayView charView = this.charView;
        // Consumes a comma only at an index inside the filled view; -1 or an index at or past the
        // length returns false with b unchanged.
        if (position < charView.length && position != -1 && charView.chars[position] == ',') {
            this.b++;
            return true;
        }
        return false;
    }

    public final void fillBuffer(int offset) {
        CharArrayView charView = this.charView;
        char[] chars = charView.chars;
        if (offset != 0) {
            int position = this.b;
            // Moves the offset unread chars that start at b to the front, since the length
            // expression reduces to offset. E.g. b 16300 with offset 84 copies chars 16300 to
            // 16383 into 0 to 83.
            System.arraycopy(chars, position, chars, 0, (offset + position) - position);
        }
        int limit = charView.length;
        while (offset != limit) {
            // Requests up to limit - offset chars into the free tail, looping until the view is
            // full or the source returns -1.
            int read = ((fa.k) this.source.c).a(chars, offset, limit - offset);
            if (read == -1) {
                // The view is cut to the chars held, so methods bounded by its length skip stale
                // data left further along the array.
                charView.length = Math.min(charView.chars.length, offset);
                this.bufferLimit = -1;
                break;
            } else {
                offset += read;
            }
        }
        // Unread data now starts at index 0, whether or not a copy happened.
        this.b = 0;
    }

    public final void releaseBuffer() {
        fa.h pool = fa.i.c;
        pool.getClass();
        char[] chars = this.buffer;
        chars.getClass();
        // Only arrays of the size the constructor requested are passed on; any other length throws
        // IllegalArgumentException.
        if (chars.length != 16384) {
            StringBuilder message = new StringBuilder("Inconsistent internal invariant: unexpected array size ");
            message.append(chars.length);
            throw new IllegalArgumentException(message.toString());
        }
        pool.a(chars);
    }

    /**
     * end is exclusive: start 10 and end 15 append five chars to the StringBuilder in e.
     */
    @Override
    public final void b(int start, int end) {
        ((StringBuilder) this.e).append(this.charView.chars, start, end - start);
    }

    @Override
    public final boolean c() {
        o();
        int position = this.b;
        while (true) {
            position = x(position);
            if (position == -1) {
                break;
            }
            char current = this.charView.chars[position];
            // Any char other than space, newline, carriage return or tab stops the scan with b
            // left on it, unconsumed; only }, ], : and , answer false.
            if (current != ' ' && current != '\n' && current != '\r' && current != '\t') {
                this.b = position;
                return (current == '}' || current == ']' || current == ':' || current == ',') ? false : true;
            }
            position++;
        }
        // x reported no more input, so nothing follows and the answer is false.
        this.b = position;
        return false;
    }

    @Override
    public final String e() {
        i('\"');
        int start = this.b;
        CharArrayView charView = this.charView;
        int limit = charView.length;
        char[] chars = charView.chars;
        int quote = start;
        while (true) {
            if (quote >= limit) {
                quote = -1;
                break;
            }
            if (chars[quote] == '\"') {
                break;
            }
            quote++;
        }
        // No closing quote in the buffer: x checks whether input remains, and reading goes on
        // through l from b.
        if (quote == -1) {
            int end = x(start);
            if (end == -1) {
                s((byte) 1);
                throw null;
            }
            return l(charView, this.b, end);
        }
        // A backslash before the closing quote hands over to l from b up to that index instead of
        // the fast path.
        for (int index = start; index < quote; index++) {
            if (chars[index] == '\\') {
                return l(charView, this.b, index);
            }
        }
        // No escapes: b moves past the closing quote and the chars between are returned. E.g. for
        // "abc" with the opening quote consumed, start 1 finds the quote at 4, returns abc and
        // leaves b at 5.
        this.b = quote + 1;
        return m9.r.u(chars, start, Math.min(quote, charView.length));
    }

    @Override
    public final String f(String str) {
        str.getClass();
        return null;
    }

    @Override
    public final byte g() {
        o();
        int position = this.b;
        while (true) {
            int found = x(position);
            if (found == -1) {
                this.b = found;
                return (byte) 10;
            }
            // The byte from fa.u.f decides: 3 is passed over, and any other value is returned with
            // b just past its char. When x finds no more input, b becomes -1 and 10 is returned.
            byte token = fa.u.f(this.charView.chars[found]);
            if (token != 3) {
                this.b = found + 1;
                return token;
            }
            position = found + 1;
        }
    }

    @Override
    public final void o() {
        int position = this.b;
        int remaining = this.charView.length - position;
        // With length 16384 and b 16300, 84 chars remain, which is at most 128, so fillBuffer(84)
        // runs; with b 16000, 384 remain and nothing happens.
        if (remaining > this.bufferLimit) {
            return;
        }
        fillBuffer(remaining);
    }

    @Override
    public final CharSequence u() {
        // Returns the live view, whose contents and length change on the next refill.
        return this.charView;
    }

    @Override
    public final int x(int position) {
        CharArrayView charView = this.charView;
        if (position < charView.length) {
            return position;
        }
        // b is set to the position so that o refills from there. After a refill b is 0 and 0 is
        // returned if data came in, otherwise -1; e.g. position 16384 on a full view leaves 0
        // unread, so fillBuffer(0) reads fresh chars.
        this.b = position;
        o();
        return (this.b == 0 && charView.length() != 0) ? 0 : -1;
    }
}
