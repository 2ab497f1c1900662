// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.rendering.model;

import java.util.HashMap;
import java.util.Map;

public class d_2 {
    public final Map h = new HashMap();
}
