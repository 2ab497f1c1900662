// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.rendering.internal.controller;

public class a_2 {
    public a_2(c_2 controller, Object view, int type) {
    }
}
