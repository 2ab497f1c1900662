// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.media3.exoplayer.source;

public class k1_2 {
    public static void d() {
    }
}
