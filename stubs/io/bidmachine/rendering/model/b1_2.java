// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.rendering.model;

public class b1_2 {
    public b1_2(Object source, int type) {
    }
}
