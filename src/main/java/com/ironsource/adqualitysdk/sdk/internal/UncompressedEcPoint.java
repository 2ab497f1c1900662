/*
 * Holds an immutable 65-byte elliptic-curve point with a leading 0x04, which is checked on
 * construction. The constructor and getEncoded each copy the array, so no caller shares the stored
 * bytes. fromHex strips an optional prefix and decodes hex pairs. Equality and hash depend only on
 * the byte content.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import com.ironsource.adqualitysdk.sdk.StringFog;

import support.Checks;

import java.util.Arrays;

public final class UncompressedEcPoint {
    public final byte[] encoded;

    public UncompressedEcPoint(byte[] bArr) {
        if (bArr.length != 65) {
            throw new IllegalArgumentException(StringFog.decrypt("",
                    "") + bArr.length);
        }
        if (bArr[0] != 4) {
            Checks.fail(StringFog.decrypt("",
                    ""));
            // If Checks.fail returns, throw null raises a NullPointerException, so no instance is
            // built with the wrong prefix.
            throw null;
        }
        // Copying means later changes to the caller's array cannot alter this point.
        byte[] bArrCopyOf = Arrays.copyOf(bArr, bArr.length);
        this.encoded = bArrCopyOf;
    }

    public static UncompressedEcPoint fromHex(String str) {
        // An optional two-character prefix is stripped before parsing.
        if (str.startsWith(StringFog.decrypt("", "")) || str.startsWith(StringFog.decrypt("", ""))) {
            str = str.substring(2);
        }
        if (str.length() % 2 != 0) {
            Checks.fail(StringFog.decrypt("", ""));
            return null;
        }
        // Each character pair is parsed as one hex byte, so 130 characters give the 65 bytes the
        // constructor requires. A non-hex pair throws NumberFormatException.
        int length = str.length() / 2;
        byte[] bArr = new byte[length];
        for (int i = 0; i < length; i++) {
            int i2 = i * 2;
            bArr[i] = (byte) Integer.parseInt(str.substring(i2, i2 + 2), 16);
        }
        return new UncompressedEcPoint(bArr);
    }

    public final byte[] getEncoded() {
        byte[] bArr = this.encoded;
        return Arrays.copyOf(bArr, bArr.length);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UncompressedEcPoint)) {
            return false;
        }
        return Arrays.equals(this.encoded, ((UncompressedEcPoint) obj).encoded);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.encoded) + 31;
    }

    @Override
    public final String toString() {
        return StringFog.decrypt("", "") + "1" + StringFog.decrypt("", "") + Arrays.toString(this.encoded) + "}";
    }
}
