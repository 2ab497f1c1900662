// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.ads.networks.vast;

public class b_2 {
    public io.bidmachine.unified.h a;
}
