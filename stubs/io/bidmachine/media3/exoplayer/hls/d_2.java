// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.media3.exoplayer.hls;

public class d_2 {
    public d_2(int count, float factor, boolean flag) {
    }
}
