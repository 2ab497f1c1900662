/*
 * Holds the state for NativeAdLoader.load between calls. invokeSuspend stores the incoming result,
 * sets the sign bit of label, and calls load again with itself. It then wraps any outcome other
 * than COROUTINE_SUSPENDED in p8.k.
 */
package io.bidmachine.nativead.tasks;

public final class TaskContinuation extends v8.c_2 {
    public Object result;
    public int label;
    public final NativeAdLoader task;

    public TaskContinuation(NativeAdLoader nativeAdLoader, v8.c_2 continuationImpl) {
        super(continuationImpl);
        this.task = nativeAdLoader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.task.load(this);
        return outcome == u8.a_2.COROUTINE_SUSPENDED ? outcome : new p8.k(outcome);
    }
}
