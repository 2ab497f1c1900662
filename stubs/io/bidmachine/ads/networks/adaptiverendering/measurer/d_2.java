// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.ads.networks.adaptiverendering.measurer;

public class d_2 {
    public void g(String step) {
    }

    public void i(Object configuration, Object context) {
    }
}
