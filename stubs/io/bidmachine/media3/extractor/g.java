// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.media3.extractor;

public class g {
    public static final g d = new g(-3, -9223372036854775807L, -1L);

    public g(int type, long timestampToUpdate, long bytePositionToUpdate) {
    }
}
