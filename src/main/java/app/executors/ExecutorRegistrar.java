/*
 * Each shared instance fixes a variant from 0 to 3, and d looks up one Executor from the container
 * according to that variant. The executor found is then passed through d0_2.p, and that result is
 * returned.
 */
package app.executors;

import b5.c_2;

import e4.b_2;
import e4.d_2;

import f4.e_2;
import f4.p;

import java.util.concurrent.Executor;

import o9.d0_2;

// Wraps the executor qualified by the variant's annotation into a dispatcher
public final class ExecutorRegistrar implements e_2 {
    public static final ExecutorRegistrar BACKGROUND = new ExecutorRegistrar(0);
    public static final ExecutorRegistrar LIGHTWEIGHT = new ExecutorRegistrar(1);
    public static final ExecutorRegistrar UI = new ExecutorRegistrar(2);

    public static final ExecutorRegistrar BLOCKING = new ExecutorRegistrar(3);

    public final int variant;

    /**
     * The constructor is public, so any int is accepted; any value other than 0, 1 or 2 falls into
     * the default branch.
     */
    public ExecutorRegistrar(int variant) {
        this.variant = variant;
    }

    @Override // f4.e_2
    public final Object d(c_2 container) {
        switch (this.variant) {
            case 0:
                // The lookup pairs the marker class e4.a_2 with Executor, so each variant asks for
                // a different registered executor of the same type.
                Object backgroundExecutor = container.c(new p(e4.a_2.class, Executor.class));
                // getClass() on a null result throws NullPointerException, so a missing executor
                // fails here and is never passed to d0_2.p.
                backgroundExecutor.getClass();
                return d0_2.p((Executor) backgroundExecutor);
            case 1:
                Object lightweightExecutor = container.c(new p(e4.c_2.class, Executor.class));
                lightweightExecutor.getClass();
                return d0_2.p((Executor) lightweightExecutor);
            case 2:
                Object uiExecutor = container.c(new p(b_2.class, Executor.class));
                uiExecutor.getClass();
                return d0_2.p((Executor) uiExecutor);
            // Variant 3, and every other unmatched value, goes to the executor paired with d_2.
            default:
                Object blockingExecutor = container.c(new p(d_2.class, Executor.class));
                blockingExecutor.getClass();
                return d0_2.p((Executor) blockingExecutor);
        }
    }
}
