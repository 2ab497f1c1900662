// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.rendering.internal.controller;

public class z_2 {
    public Object b;
    public io.bidmachine.rendering.internal.state.c_2 c;
    public f i;

    public void c(io.bidmachine.rendering.internal.view.m first, io.bidmachine.rendering.internal.view.m second) {
    }

    public void s() {
    }

    public void q(boolean hidden) {
    }

    public Object t() {
        return null;
    }
}
