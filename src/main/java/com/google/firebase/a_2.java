/*
 * Immutable value holding three long readings from the constructor's epochMillis,
 * elapsedRealtimeMillis and uptimeMillis arguments, with equality and hashing over all three.
 */
package com.google.firebase;

import android.support.v4.media.session.g;

public final class a_2 {
    public final long a;
    public final long b;
    public final long c;

    public a_2(final long epochMillis, final long elapsedRealtimeMillis, final long uptimeMillis) {
        this.a = epochMillis;
        this.b = elapsedRealtimeMillis;
        this.c = uptimeMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Instances of other types, and null, compare unequal.
        if (obj instanceof a_2) {
            final a_2 startupTime = (a_2) obj;
            if (a == startupTime.a && b == startupTime.b && c == startupTime.c) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        final long epochMillis = this.a;
        final long elapsedRealtimeMillis = this.b;
        final long uptimeMillis = this.c;
        // Each long is folded to an int by xoring its high and low 32 bits, and the results are
        // combined by xor and multiplication by 1000003. The seed 0xf4243 is 1000003 in hex, so
        // equal triples always hash alike.
        return (((int) (epochMillis ^ epochMillis >>> 32) ^ 0xf4243) * 1000003 ^ (int) (elapsedRealtimeMillis ^ elapsedRealtimeMillis >>> 32)) * 1000003 ^ (int) (uptimeMillis >>> 32 ^ uptimeMillis);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("StartupTime{epochMillis=").append(this.a).append(", elapsedRealtime=")
                .append(this.b).append(", uptimeMillis=");
        return g.i(this.c, "}", builder);
    }
}
