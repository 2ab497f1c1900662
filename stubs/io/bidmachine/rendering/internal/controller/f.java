// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.rendering.internal.controller;

public interface f {
    default void a() {
    }

    default void b() {
    }

    default void d() {
    }

    default void d(io.bidmachine.rendering.model.r event) {
    }

    default void f() {
    }

    default void c() {
    }

    default void e() {
    }

    default void e(io.bidmachine.rendering.model.u0 state) {
    }

    default void f(io.bidmachine.util.j_2 componentName) {
    }
}
