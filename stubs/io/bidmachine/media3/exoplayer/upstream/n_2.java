// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.media3.exoplayer.upstream;

public class n_2 {
    public static final h f = new h(-9223372036854775807L, 3, false);
    public static final h g = new h(-9223372036854775807L, 2, false);
}
