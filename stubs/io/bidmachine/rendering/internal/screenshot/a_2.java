// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.rendering.internal.screenshot;

public class a_2 {
    public Object c;
}
