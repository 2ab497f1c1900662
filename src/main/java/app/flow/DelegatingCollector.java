package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.channels.SendChannel;

public final class DelegatingCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final SendChannel flow;

    public DelegatingCollector(ProducerScope flow) {
        super();
        this.flow = flow;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Object sent = this.flow.send(value, continuation);
        // Only the suspension marker passes through; any other result from send is replaced by Unit.
        return sent == CoroutineSingletons.COROUTINE_SUSPENDED ? sent : Unit.INSTANCE;
    }
}
