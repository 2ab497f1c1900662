// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.ads.networks.adaptiverendering;

public class d_2 implements io.bidmachine.utils.lazy.b_2 {
    public d_2(Object value, int type) {
    }
}
