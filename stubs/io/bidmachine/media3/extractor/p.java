// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.media3.extractor;

public interface p {
    default e0_2 track(int id, int type) {
        return null;
    }
}
