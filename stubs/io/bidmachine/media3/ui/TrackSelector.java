// Stand-in for a BidMachine SDK (media3) object that ExperimentConfigManager type 17 holds (not the real SDK): only the members this app calls.
package io.bidmachine.media3.ui;

/** Applies a chosen track index; this stand-in applies nothing. */
public final class TrackSelector {
    public void apply(int index) {
    }
}
