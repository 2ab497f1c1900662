// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.iab.bridge;

import io.bidmachine.iab.mraid.g0_2;

import java.util.HashMap;

public class c_2 {
    /** The bridge URL scheme. */
    public String a;

    public static void a(g0_2 handler, String command, HashMap<String, String> params) {
    }
}
