// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.util.network;

public interface b_2 {
    default void h(a_2 response) {
    }
}
