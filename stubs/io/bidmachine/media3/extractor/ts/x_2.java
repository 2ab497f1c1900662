// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.media3.extractor.ts;

public class x_2 {
    public static long c(io.bidmachine.media3.common.util.q buffer) {
        return 0L;
    }
}
