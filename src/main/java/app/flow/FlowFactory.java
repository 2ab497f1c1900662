package app.flow;

import kotlin.coroutines.CoroutineContext;

public interface FlowFactory extends r9.f {
    /**
     * Returns a flow built for the given context, flags and emit mode.
     */
    r9.f create(CoroutineContext context, int flags, q9.a_2 emitMode);
}
