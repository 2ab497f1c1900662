package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class NoopCollector implements r9.g {
    public static final NoopCollector INSTANCE = new NoopCollector();

    @Override
    public final Object emit(Object value, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
