// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.iab.mraid;

public class s {
    public static void a(String tag, io.bidmachine.utils.lazy.b_2 message) {
    }

    public static void f(String tag, io.bidmachine.utils.lazy.b_2 message) {
    }

    public static void d(String tag, Throwable failure) {
    }
}
