// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.iab.vast;

public class d_2 {
    public static void a(String tag, String format, Object... args) {
    }

    public static void b(String tag, String message) {
    }
}
