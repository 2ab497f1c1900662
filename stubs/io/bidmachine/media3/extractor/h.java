// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.media3.extractor;

public interface h {
    default g a(o input, long targetTimestamp) {
        return null;
    }

    default void x() {
    }
}
