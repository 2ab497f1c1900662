/*
 * When a media source reports a new timeline, calls d(2) then e(22) on the handler reached through
 * owner.e.i; neither the source nor the timeline argument is read.
 */
package io.bidmachine.media3.exoplayer;

import io.bidmachine.media3.exoplayer.source.a_2;
import io.bidmachine.media3.exoplayer.source.f0_2;

public final class r0_2 implements f0_2 {
    public final x0_2 a;

    public r0_2(x0_2 owner) {
        this.a = owner;
    }

    @Override
    public final void a(a_2 source, io.bidmachine.media3.common.t0_2 timeline) {
        io.bidmachine.media3.common.util.u handler = this.a.e.i;
        handler.d(2);
        handler.e(22);
    }
}
