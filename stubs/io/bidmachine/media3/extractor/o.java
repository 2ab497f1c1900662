// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.media3.extractor;

public interface o {
    default long getLength() {
        return 0L;
    }

    default long getPosition() {
        return 0L;
    }

    default void peekFully(byte[] target, int offset, int length) {
    }
}
