/*
 * Wraps a continuation so that it runs under a different coroutine context. getContext reports the
 * supplied context, while resumeWith passes each result straight to the wrapped continuation. For
 * stack-trace recovery it offers the wrapped continuation as the caller frame when it implements
 * CoroutineStackFrame, and adds no element of its own.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

public final class ContinuationDelegate implements Continuation, CoroutineStackFrame {
    public final CoroutineContext context;
    public final Continuation delegate;

    public ContinuationDelegate(Continuation delegate, CoroutineContext context) {
        super();
        this.delegate = delegate;
        this.context = context;
    }

    @Override
    public final CoroutineStackFrame getCallerFrame() {
        Continuation delegate = this.delegate;
        // The delegate is exposed as caller frame only when it implements CoroutineStackFrame;
        // otherwise the chain ends here.
        return delegate instanceof CoroutineStackFrame ? (CoroutineStackFrame) delegate : null;
    }

    @Override
    public final StackTraceElement getStackTraceElement() {
        return null;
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
