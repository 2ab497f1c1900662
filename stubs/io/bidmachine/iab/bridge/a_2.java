// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.iab.bridge;

public class a_2 {
    /** The bridge the URL belongs to; none here. */
    public static c_2 a(String url) {
        return null;
    }
}
