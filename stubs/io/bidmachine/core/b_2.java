// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.core;

public interface b_2 {
    default void onSuccess(Object result) {
    }

    default void c(Object error) {
    }
}
