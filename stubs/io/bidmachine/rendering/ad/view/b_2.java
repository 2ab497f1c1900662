// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.rendering.ad.view;

public class b_2 implements Runnable {
    public b_2(g adView, int type) {
    }

    public void run() {
    }
}
