// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.rendering.model;

public enum f {
    Appear, Disappear;
}
