// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.util.network;

import java.util.Map;

public class e_2 {
    public static final Object u = new Object();

    public e_2(String url, int method, Map headers, Map params, int timeout, Object body, Object parser, Object errorListener, Object successListener, Object cancelListener) {
    }

    public void e(Object executor) {
    }
}
