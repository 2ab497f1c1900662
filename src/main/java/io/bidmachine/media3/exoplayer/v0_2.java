/*
 * Record tying a media source to the r0_2 timeline listener and u0 event forwarder built for it.
 */
package io.bidmachine.media3.exoplayer;

import io.bidmachine.media3.exoplayer.source.a_2;

public final class v0_2 {
    public final a_2 a;
    public final r0_2 b;
    public final u0 c;

    public v0_2(a_2 mediaSource, r0_2 listener, u0 forwarder) {
        this.a = mediaSource;
        this.b = listener;
        this.c = forwarder;
    }
}
