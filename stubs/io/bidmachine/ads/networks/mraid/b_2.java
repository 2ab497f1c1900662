// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.ads.networks.mraid;

public class b_2 {
    public b_2(io.bidmachine.iab.utils.n_2 callback, int type) {
    }
}
