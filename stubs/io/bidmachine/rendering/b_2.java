// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.rendering;

public class b_2 {
    public static Object c;
}
