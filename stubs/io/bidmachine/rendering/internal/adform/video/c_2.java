// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.rendering.internal.adform.video;

public class c_2 {
    public void y(io.bidmachine.rendering.model.y_2 renderError) {
    }
}
