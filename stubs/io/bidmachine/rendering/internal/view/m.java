// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.rendering.internal.view;

public class m {
    public io.bidmachine.rendering.internal.event.a_2 b;
}
