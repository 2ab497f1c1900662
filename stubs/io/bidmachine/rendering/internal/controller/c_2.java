// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.rendering.internal.controller;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class c_2 {
    public io.bidmachine.rendering.internal.event.a_2 a;
    public app.dispatch3.ActionDispatcher d;
    public final ConcurrentLinkedQueue g = new ConcurrentLinkedQueue();
    public io.bidmachine.rendering.internal.state.e_2 f_2;
    public CacheInfo c;
    public z_2 m;
    public z_2 n;
    public Animator e;

    public void a(io.bidmachine.rendering.model.r event) {
    }

    public void e() {
    }

    public final AtomicBoolean k_2 = new AtomicBoolean();

    public void b(z_2 phaseController) {
    }

    public void c(io.bidmachine.rendering.model.y_2 error) {
    }

    public void h() {
    }

    public static class Animator {
        public void r(Object view, io.bidmachine.rendering.model.f mode, a_2 callback) {
        }
    }

    public static class CacheInfo {
        public Object a;
    }
}
