// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.media3.exoplayer.dash;

public class d_2 {
    public g b;

    public void a() {
    }
}
