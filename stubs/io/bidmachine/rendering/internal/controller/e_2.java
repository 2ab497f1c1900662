// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.rendering.internal.controller;

public interface e_2 {
    default void g(z_2 phaseController, io.bidmachine.rendering.model.y_2 error) {
    }

    default void k(z_2 phaseController) {
    }
}
