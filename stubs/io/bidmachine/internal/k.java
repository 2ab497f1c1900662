// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.internal;

public class k {
    private final String bits;
    private int position;
    public final int code;
    public final String body;

    /** A reader over a string of '0' and '1' characters. */
    public k(String bits) {
        this.bits = bits;
        this.code = 0;
        this.body = null;
    }

    /** An HTTP answer: status code and body. */
    public k(int code, String body, int kind) {
        this.bits = "";
        this.code = code;
        this.body = body;
    }

    /** The next bit. */
    public boolean b() {
        return bits.charAt(position++) == '1';
    }

    /** The next count bits as an unsigned number. */
    public int c(int count) {
        return (int) d(count);
    }

    public long d(int count) {
        long value = 0;
        for (int i = 0; i < count; i++) {
            value = (value << 1) | (b() ? 1 : 0);
        }
        return value;
    }
}
