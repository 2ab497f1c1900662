package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import q9.u;

public final class DelegatingCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final u flow;

    public DelegatingCollector(q9.s flow) {
        super();
        this.flow = flow;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Object sent = this.flow.j(value, continuation);
        // Only the suspension marker passes through; any other result from j is replaced by Unit.
        return sent == CoroutineSingletons.COROUTINE_SUSPENDED ? sent : Unit.INSTANCE;
    }
}
