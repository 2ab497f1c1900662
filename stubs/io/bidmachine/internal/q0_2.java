// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.internal;

public class q0_2 implements Runnable {
    public q0_2(o callback, int type) {
    }

    public void run() {
    }
}
