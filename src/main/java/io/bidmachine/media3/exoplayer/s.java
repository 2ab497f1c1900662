/*
 * Listener callback that hands the holder's O field to each listener's t method, reading O at
 * invocation time rather than at construction.
 */
package io.bidmachine.media3.exoplayer;

import io.bidmachine.media3.common.m0_2;
import io.bidmachine.media3.common.util.i;

public final class s implements i {
    public final b0_2 b;

    public s(b0_2 holder) {
        this.b = holder;
    }

    @Override
    public void invoke(Object obj) {
        ((m0_2) obj).t(this.b.O);
    }
}
