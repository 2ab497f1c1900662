// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine;

public class z1_2 implements Runnable {
    public z1_2(a2_2 adLoader) {
    }

    public void run() {
    }
}
