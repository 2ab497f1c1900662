/*
 * Builds the standard Base64 alphabet once at class load: A to Z, a to z, 0 to 9, '+' and '/'. It
 * also builds a 128-entry reverse table that maps each ASCII code to its 6-bit value, or to -1
 * when the character is not in the alphabet.
 */
package app.core;

public abstract class Base642 {
    public static final char[] ENCODE_TABLE;
    public static final byte[] DECODE_TABLE;

    static {
        ENCODE_TABLE = new char[64];

        int index = 0;
        for (char c = 'A'; c <= 'Z'; c++) {
            ENCODE_TABLE[index++] = c;
        }

        for (char c = 'a'; c <= 'z'; c++) {
            ENCODE_TABLE[index++] = c;
        }

        for (char c = '0'; c <= '9'; c++) {
            ENCODE_TABLE[index++] = c;
        }

        ENCODE_TABLE[index++] = '+';
        ENCODE_TABLE[index] = '/';
        DECODE_TABLE = new byte[128];

        for (int i = 0; i < DECODE_TABLE.length; i++) {
            DECODE_TABLE[i] = -1;
        }

        for (int i = 0; i < 64; i++) {
            DECODE_TABLE[ENCODE_TABLE[i]] = (byte) i;
        }

    }
}
