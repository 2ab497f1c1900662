// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.rendering.internal.controller;

public class t implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public t(z_2 controller, String target, Object continuation, int type) {
    }

    public Object invoke(Object scope, Object continuation) {
        return null;
    }
}
