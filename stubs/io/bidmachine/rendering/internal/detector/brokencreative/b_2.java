// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.rendering.internal.detector.brokencreative;

public class b_2 implements io.bidmachine.rendering.internal.controller.f {
    public final Object c;

    public b_2(Object target, int type) {
        this.c = target;
    }
}
