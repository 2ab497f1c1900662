/*
 * Resumes Repository.loadPage after a suspension. invokeSuspend keeps the delivered value in
 * result, marks label with 0x80000000, and re-enters loadPage with two nulls and itself.
 */
package io.bidmachine.rendering.internal.repository;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PageLoadContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final Repository owner;

    public PageLoadContinuation(Repository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the continuation as resumed for the suspending call.
        this.label |= 0x80000000;
        Object outcome = this.owner.loadPage(null, null, this);
        // The suspension marker must be returned unwrapped so the caller knows loadPage is still
        // waiting. Any other outcome is wrapped in a Result.
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new Result(outcome);
    }
}
