// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.media3.exoplayer.hls;

public class q implements io.bidmachine.media3.exoplayer.source.f1_2 {
    public io.bidmachine.media3.exoplayer.source.l1_2 J;

    public void d() {
    }
}
