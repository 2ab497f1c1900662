/*
 * Runnable posted by u0 that delivers a load event, with its load info and media data, to the
 * owner's analytics object h. Type 0 calls h.e and any other type calls h.u, matching the u0
 * callback that created it.
 */
package io.bidmachine.media3.exoplayer;

import android.util.Pair;

import io.bidmachine.media3.exoplayer.source.a0_2;
import io.bidmachine.media3.exoplayer.source.e0_2;

public final class t0_2 implements Runnable {
    // Selects which analytics callback run() forwards to.
    public final int b;
    public final u0 c;
    /**
     * Resolved pair from u0.b: shifted Integer index first, rebuilt period id (possibly null)
     * second.
     */
    public final Pair d;
    public final io.bidmachine.media3.exoplayer.source.v_2 e;
    public final a0_2 f;

    public t0_2(u0 dispatcher, Pair pair, io.bidmachine.media3.exoplayer.source.v_2 loadEventInfo, a0_2 mediaLoadData, int type) {
        this.b = type;
        this.c = dispatcher;
        this.d = pair;
        this.e = loadEventInfo;
        this.f = mediaLoadData;
    }

    @Override
    public final void run() {
        x0_2 owner;
        switch (this.b) {
            case 0:
                owner = this.c.c;
                owner.h.e((Integer) this.d.first, (e0_2) this.d.second, this.e, this.f);
                return;
            default:
                owner = this.c.c;
                owner.h.u((Integer) this.d.first, (e0_2) this.d.second, this.e, this.f);
                return;
        }
    }
}
