// Stand-in for a BidMachine SDK class (not the real SDK): only the members the app calls.
package io.bidmachine.rendering.internal.state;

/** Told of each event of an ad state. */
public interface StateListener {
    void onStateChanged(AdState adState, int event);
}
