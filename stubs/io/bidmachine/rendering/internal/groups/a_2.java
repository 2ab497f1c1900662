// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.rendering.internal.groups;

public class a_2 {
    public final Object b = new Object();

    public boolean a(String name) {
        return false;
    }
}
