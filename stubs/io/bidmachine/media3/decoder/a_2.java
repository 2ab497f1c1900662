// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.media3.decoder;

public class a_2 {
    public android.media.MediaCodec.CryptoInfo i;
}
