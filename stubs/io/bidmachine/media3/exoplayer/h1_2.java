// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.media3.exoplayer;

public class h1_2 {
    public long e() {
        return 0L;
    }

    public void f(long value) {
    }
}
