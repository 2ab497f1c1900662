// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.rendering.internal;

import java.util.HashMap;
import java.util.Map;

public class e_2 {
    public static final Map c = new HashMap();
}
