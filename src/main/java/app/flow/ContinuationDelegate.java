package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import v8.d_2;

/**
 * Forwards resumption to the delegate but reports its own context instead of the delegate's.
 */
public final class ContinuationDelegate implements Continuation, d_2 {
    public final CoroutineContext context;
    public final Continuation delegate;

    public ContinuationDelegate(Continuation delegate, CoroutineContext context) {
        super();
        this.delegate = delegate;
        this.context = context;
    }

    @Override
    public final d_2 getCallerFrame() {
        Continuation delegate = this.delegate;
        // The delegate is exposed as caller frame only when it implements d_2; otherwise the chain
        // ends here.
        return delegate instanceof d_2 ? (d_2) delegate : null;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.context;
    }

    @Override
    public final void resumeWith(final Object result) {
        this.delegate.resumeWith(result);
    }
}
