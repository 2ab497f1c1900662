// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.media3.exoplayer;

public class b0_2 implements io.bidmachine.media3.common.o0_2 {
    public Object j() {
        return null;
    }

    /** The player's current media metadata, as its listeners are told of it. */
    public Object O;
}
