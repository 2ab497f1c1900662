// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.core;

public class a_2 {
    public static void a(io.bidmachine.utils.lazy.b_2 message) {
    }

    public static void b(String tag, io.bidmachine.utils.lazy.b_2 message) {
    }

    public static void d(String message) {
    }

    public static void e(io.bidmachine.utils.lazy.b_2 message) {
    }

    public static void i(Throwable throwable) {
    }
}
