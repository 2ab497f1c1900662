// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.rendering.model;

public class y_2 {
    public y_2(String message, int type) {
    }
}
