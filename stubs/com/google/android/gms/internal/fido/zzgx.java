// Stand-in for the Google Play services FIDO class (not the real SDK): only the members this app calls.
package com.google.android.gms.internal.fido;

import java.util.Arrays;

/** An immutable copy of some bytes. */
public final class zzgx {
    private final byte[] bytes;

    private zzgx(byte[] bytes) {
        this.bytes = bytes;
    }

    public static zzgx zzl(byte[] source, int offset, int length) {
        return new zzgx(Arrays.copyOfRange(source, offset, offset + length));
    }
}
