// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.ads.networks.gam_dynamic;

public interface d0_2 {
    default void a(p ad, io.bidmachine.utils.a_2 error) {
    }
}
