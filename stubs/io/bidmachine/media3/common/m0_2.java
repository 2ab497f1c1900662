// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.media3.common;

public interface m0_2 {
    default void onRepeatModeChanged(int repeatMode) {
    }

    default void c(int value) {
    }

    default void t(Object mediaMetadata) {
    }

    default void onVolumeChanged(float volume) {
    }

    default void onCues(java.util.List cues) {
    }
}
