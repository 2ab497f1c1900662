// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.nativead.tasks;

public class i implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public i(Object owner, Object first, Object second, Object third, int type) {
    }

    public Object invoke(Object scope, Object continuation) {
        return null;
    }
}
