// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.ads.networks.gam;

public class c_2 implements d_2 {
    public Object a;
}
