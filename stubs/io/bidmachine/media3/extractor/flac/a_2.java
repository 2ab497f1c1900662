// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.media3.extractor.flac;

public class a_2 {
    public static int E(int position, byte[] data) {
        return 0;
    }
}
