// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.media3.exoplayer.util;

public class b_2 {
    public static final Object b = new Object();
    public static boolean c;
}
