// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.rendering.ad.view;

public class c_2 implements Runnable {
    public c_2(g adView, io.bidmachine.rendering.model.y_2 error, int type) {
    }

    public void run() {
    }
}
