// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.ads.networks.gam;

public class j_2 implements Runnable {
    public Object d;

    public void run() {
    }
}
