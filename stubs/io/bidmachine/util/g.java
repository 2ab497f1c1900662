// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.util;

public interface g {
    default void c(Throwable throwable) {
    }

    default void execute(Object value) {
    }

    default void C(Object message) {
    }
}
