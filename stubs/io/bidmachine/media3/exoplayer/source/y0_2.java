// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.media3.exoplayer.source;

public class y0_2 {
    public Object d;

    public void a(long elapsedMillis, boolean flag, boolean force) {
    }
}
