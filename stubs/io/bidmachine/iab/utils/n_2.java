// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.iab.utils;

public interface n_2 {
    default void p() {
    }
}
