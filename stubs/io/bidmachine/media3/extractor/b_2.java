// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.media3.extractor;

public class b_2 {
    public static void e(long timeUs, io.bidmachine.media3.common.util.q data, e0_2[] outputs) {
    }
}
