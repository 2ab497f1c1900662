// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class j1_2 {
    public static final Map d = new HashMap();
    public final Object a = new Object();
    public final ArrayList b = new ArrayList();

    public static j1_2 a() {
        return null;
    }

    public AdResponse e(AdRequestParameters parameters) {
        return null;
    }
}
