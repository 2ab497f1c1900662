// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.ads.networks.gam_dynamic;

public class g implements j_2 {
    public Object a;
}
