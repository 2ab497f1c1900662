// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.iab.utils;

public interface u {
    default void a() {
    }

    default void b(long elapsed, long duration, float percent) {
    }
}
