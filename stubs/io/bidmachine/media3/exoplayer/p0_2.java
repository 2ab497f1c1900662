// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.media3.exoplayer;

public class p0_2 {
    public io.bidmachine.media3.exoplayer.analytics.d_2 c;
}
