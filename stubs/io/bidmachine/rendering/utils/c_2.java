// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.rendering.utils;

public class c_2 {
    public static void b(Runnable runnable) {
    }
}
