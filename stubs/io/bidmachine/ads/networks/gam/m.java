// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.ads.networks.gam;

import io.bidmachine.AdsFormat;
import java.util.ArrayList;

public class m {
    public m(AdsFormat format, ArrayList units, int cacheSize) {
    }
}
