/*
 * Writes numbers and strings for one key of owner through owner.N, in one of two modes fixed by
 * the constructor. Kind 1, from the two-argument constructor, writes byte, short, int and long as
 * unsigned decimal text through writeRaw, so negative values come out as large positive numbers.
 * Kind 0, from the constructor that takes a descriptor, changes only E, attaching that descriptor
 * to the written string. Every other case goes to the superclass.
 */
package json.codec;

public final class PrimitiveStringEncoder extends g0.d_2 {
    public final int kind;
    public final fa.x_2 owner;
    public final String key;
    public final Object value;

    public PrimitiveStringEncoder(fa.x_2 owner, String key) {
        super();
        this.kind = 1;
        this.owner = owner;
        this.key = key;
        this.value = owner.b.b;
    }

    @Override
    public final void C(int number) {
        switch (this.kind) {
            case 1:
                // Masking with 4294967295 widens the int without its sign, e.g. -1 is written as
                // 4294967295.
                writeRaw(Long.toString(number & 4294967295L, 10));
                return;
            default:
                super.C(number);
                return;
        }
    }

    @Override
    public final void E(String text) {
        switch (this.kind) {
            case 0:
                text.getClass();
                ea.u literal = new ea.u(text, false, (ba.e_2) this.value);
                this.owner.N(literal, this.key);
                return;
            default:
                super.E(text);
                return;
        }
    }

    @Override
    public final g6.b_2 a() {
        switch (this.kind) {
            case 0:
                // Kind 0 reads owner.b.b on each call, while kind 1 returns the object captured
                // from it at construction.
                return this.owner.b.b;
            default:
                return (g6.b_2) this.value;
        }
    }

    @Override
    public final void f(byte number) {
        switch (this.kind) {
            case 1:
                // Masking keeps the low eight bits unsigned, e.g. byte -1 is written as 255.
                writeRaw(String.valueOf(number & 255));
                return;
            default:
                super.f(number);
                return;
        }
    }

    @Override
    public final void o(long number) {
        String str;
        switch (this.kind) {
            case 1:
                if (number == 0) {
                    str = "0";
                } else if (number > 0) {
                    str = Long.toString(number, 10);
                } else {
                    // Negative values are written as their unsigned decimal form.
                    char[] digits = new char[64];
                    // Shifting right once without sign and then dividing by 5 gives the unsigned
                    // value divided by 10, and the next line takes the last digit with wraparound
                    // arithmetic. For -1 the quotient is 1844674407370955161 and the last digit is
                    // 5, giving 18446744073709551615.
                    long quotient = (number >>> 1) / 5;
                    long radix = 10;
                    digits[63] = Character.forDigit((int) (number - quotient * radix), 10);
                    int start = 63;
                    // The quotient is now non-negative, so ordinary division fills the remaining
                    // digits right to left; the 64 slots hold more than the 20 digits the largest
                    // value needs.
                    while (quotient > 0) {
                        start--;
                        digits[start] = Character.forDigit((int) (quotient % radix), 10);
                        quotient /= radix;
                    }
                    str = new String(digits, start, 64 - start);
                }
                writeRaw(str);
                return;
            default:
                super.o(number);
                return;
        }
    }

    public void writeRaw(String text) {
        text.getClass();
        ea.u literal = new ea.u(text, false, null);
        this.owner.N(literal, this.key);
    }

    @Override
    public final void t(short number) {
        switch (this.kind) {
            case 1:
                // Masking keeps the short unsigned, e.g. -1 is written as 65535.
                writeRaw(String.valueOf(number & 65535));
                return;
            default:
                super.t(number);
                return;
        }
    }

    public PrimitiveStringEncoder(fa.x_2 owner, String key, ba.e_2 descriptor) {
        super();
        this.kind = 0;
        this.owner = owner;
        this.key = key;
        this.value = descriptor;
    }
}
