// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.rendering.model;

public enum e_2 {
    Left;

    public e_2 d() {
        return this;
    }
}
