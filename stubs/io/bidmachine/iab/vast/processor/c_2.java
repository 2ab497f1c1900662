// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.iab.vast.processor;

public class c_2 {
    public Object c;

    public c_2(Object owner, boolean internal) {
    }

    public void h(Object value) {
    }

    public String f() {
        return null;
    }
}
