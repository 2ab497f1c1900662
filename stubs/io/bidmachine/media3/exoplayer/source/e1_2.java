// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.media3.exoplayer.source;

public interface e1_2 {
    default void l(f1_2 loader) {
    }
}
