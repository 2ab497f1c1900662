// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.util.viewabilityhandler;

public interface c_2 {
    default void P() {
    }

    default void b(io.bidmachine.util.viewabilitytracker.model.a_2 event) {
    }

    default void d(boolean visible) {
    }

    default void O(io.bidmachine.util.viewabilitytracker.model.a_2 event, io.bidmachine.media3.extractor.m info) {
    }
}
