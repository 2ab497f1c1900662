// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.ads.networks.adaptiverendering.measurer;

public class f implements Runnable {
    public f(io.bidmachine.internal.o callback, float first, float second, int type) {
    }

    public void run() {
    }
}
