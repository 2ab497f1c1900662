// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.ads.networks.gam;

import java.util.HashMap;
import java.util.Map;

public class h {
    public final Map b = new HashMap();
    public final Object c = new Object();
}
