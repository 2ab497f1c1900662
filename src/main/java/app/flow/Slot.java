/*
 * SlotPool entry: tryAcquire claims it, and takeWaiters returns the continuations to resume when
 * it is released.
 */
package app.flow;

import kotlin.coroutines.Continuation;

public abstract class Slot {
    public abstract boolean tryAcquire(SlotPool pool);

    public abstract Continuation[] takeWaiters(SlotPool pool);

}
