// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.internal;

public class t0_2 {
    public static com.iab.omid.library.appodeal.adsession.Partner c;
}
