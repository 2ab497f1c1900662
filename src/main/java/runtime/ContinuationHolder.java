/*
 * Minimal continuation with an empty context. Resuming it stores the result and clears completion,
 * so callers read the outcome from result afterwards.
 */
package runtime;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * 内部提供持有续体的类
 */
public final class ContinuationHolder implements Continuation<Object>{
    /** 恢复时传入的结果 */
    public Object result;
    /** 完成续体保存 */
    public Continuation<Object> completion;
    public SuspendLambda function;
    
    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public final void resumeWith(Object obj) {
        completion = null;
        result = obj;
    }
}
