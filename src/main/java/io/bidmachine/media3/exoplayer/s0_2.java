/*
 * Runnable posted by u0 that delivers a resolved media-data event to the owner's analytics object
 * h on whichever thread runs it. Type 0 calls h.r and any other type calls h.j, so each matches
 * the u0 callback of the same name that built it.
 */
package io.bidmachine.media3.exoplayer;

import android.util.Pair;

import io.bidmachine.media3.exoplayer.source.a0_2;
import io.bidmachine.media3.exoplayer.source.e0_2;

public final class s0_2 implements Runnable {
    // Selects which analytics callback run() forwards to.
    public final int b;
    public final u0 c;
    /**
     * Pair built by u0.b: first is the index already shifted by the holder's offset, second is the
     * rebuilt period id, which may be null.
     */
    public final Pair d;
    public final a0_2 e;

    public s0_2(u0 dispatcher, Pair pair, a0_2 mediaLoadData, int type) {
        this.b = type;
        this.c = dispatcher;
        this.d = pair;
        this.e = mediaLoadData;
    }

    @Override
    public final void run() {
        x0_2 owner;
        switch (this.b) {
            case 0:
                owner = this.c.c;
                owner.h.r(((Integer) this.d.first).intValue(), (e0_2) this.d.second, this.e);
                return;
            default:
                owner = this.c.c;
                owner.h.j((Integer) this.d.first, (e0_2) this.d.second, this.e);
                return;
        }
    }
}
