// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.media3.exoplayer.hls;

public class k {
    public Callback r;
    public int s;
    public q[] u;
    public io.bidmachine.media3.exoplayer.source.l1_2 t_2;

    public static class Callback {
        public void d(k period) {
        }

        public void l(k period) {
        }
    }
}
