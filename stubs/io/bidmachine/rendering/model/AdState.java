// Stand-in for a BidMachine SDK class (not the real SDK): only the members the app calls.
package io.bidmachine.rendering.model;

/** A state an ad reports; the app only names the type. */
public class AdState {
}
