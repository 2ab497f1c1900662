/*
 * Shared collector that ignores every value and returns Unit at once, so emitting to it never
 * suspends.
 */
package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class NoopCollector implements kotlinx.coroutines.flow.FlowCollector {
    public static final NoopCollector INSTANCE = new NoopCollector();

    @Override
    public final Object emit(Object value, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
