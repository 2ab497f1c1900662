// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.ads.networks.gam;

import java.util.HashMap;

public class n_2 {
    public n_2(String adUnitId, float score, float price, HashMap params) {
    }
}
