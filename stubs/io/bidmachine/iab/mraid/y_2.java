// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.iab.mraid;

public interface y_2 {
    default void f(x_2 view) {
    }

    default void h(x_2 view) {
    }

    default void j(x_2 view) {
    }

    default void p(x_2 view, String url) {
    }

    default void s(x_2 view, io.bidmachine.iab.b_2 error) {
    }

    default void v(x_2 view, io.bidmachine.iab.b_2 error) {
    }

    default void z(x_2 view, io.bidmachine.iab.b_2 error) {
    }

    default void E(x_2 view, String url, io.bidmachine.iab.utils.n_2 callback) {
    }

    default void G(x_2 view) {
    }

    default void H(x_2 view, String url, io.bidmachine.iab.utils.n_2 callback) {
    }

    default void L(x_2 view, io.bidmachine.rendering.model.u0 model) {
    }

    default void t(x_2 view, String url, io.bidmachine.iab.utils.n_2 callback) {
    }
}
