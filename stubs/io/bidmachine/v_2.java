// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine;

public class v_2 {
    public static String a(Object source) {
        return null;
    }

    public static void b(Object source) {
    }
}
