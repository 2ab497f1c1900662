// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.rendering;

public interface c_2 {
    default void a(io.bidmachine.rendering.model.y_2 renderError) {
    }
}
