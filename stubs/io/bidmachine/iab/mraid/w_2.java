// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.iab.mraid;

import java.util.HashMap;

public class w_2 {
    /** The mraid URL scheme. */
    public static String c;

    /** The mraid.js script; none is bundled here. */
    public static String c() {
        return "";
    }

    /** The URL's parameters; null when they cannot be read. */
    public static HashMap<String, String> e(String url, String scheme) {
        return null;
    }
}
