// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.nativead.tasks;

public class e_2 {
    public e_2(Object owner, io.bidmachine.rendering.d_2 imageLoader, Object callback, String url) {
    }
}
