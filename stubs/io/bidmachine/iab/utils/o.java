// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.iab.utils;

public interface o {
    default void j(int percent, int remainingSeconds) {
    }
}
