// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.rendering.internal.view;

public class k implements Runnable {
    public k(m viewHolder, int type) {
    }

    public void run() {
    }
}
