// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.media3.exoplayer.analytics;

public class g implements Runnable {
    public g(int type, Object target, Object value) {
    }

    public void run() {
    }
}
