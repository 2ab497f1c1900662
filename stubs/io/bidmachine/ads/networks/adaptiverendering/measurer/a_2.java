// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.ads.networks.adaptiverendering.measurer;

public class a_2 extends d_2 {
}
