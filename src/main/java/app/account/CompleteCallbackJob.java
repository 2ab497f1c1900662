/*
 * Reports a finished operation to an AndroidCallback by calling onComplete with null, a status and
 * null, where the status is 200 when the bound success flag is true and -1 otherwise. invoke never
 * runs the receiving instance itself: it builds a fresh copy through create, bound to the given
 * completion, runs that copy's invokeSuspend with Unit and returns Unit. The two constructors
 * differ only in argument order and in the variant they record, and create picks the matching
 * constructor so that every copy keeps its variant.
 */
package app.account;

import com.ralvalor.unity.AndroidCallback;

import d9.p;

import o9.b0_2;

import kotlin.Unit;

public final class CompleteCallbackJob extends v8.i implements p {
    public final AndroidCallback callback;
    /**
     * Set only by the constructors, 0 by the callback-first one and 1 by the flag-first one; both
     * values lead to the same status report.
     */
    public final int variant;
    public final boolean success;

    public CompleteCallbackJob(AndroidCallback androidCallback, boolean success, t8.d_2 completion) {
        super(2, completion);
        this.variant = 0;
        this.callback = androidCallback;
        this.success = success;
    }

    @Override
    public final t8.d_2 create(Object value, t8.d_2 completion) {
        switch (this.variant) {
            case 0:
                return new CompleteCallbackJob(this.callback, this.success, completion);
            default:
                return new CompleteCallbackJob(this.success, this.callback, completion);
        }
    }

    @Override
    public final Object invoke(Object scopeObject, Object completionObject) {
        int variant = this.variant;
        b0_2 scope = (b0_2) scopeObject;
        t8.d_2 completion = (t8.d_2) completionObject;
        switch (variant) {
            case 0:
                // The cast holds because create returns a CompleteCallbackJob for either variant.
                CompleteCallbackJob job = (CompleteCallbackJob) create(scope, completion);
                Unit unit = Unit.INSTANCE;
                job.invokeSuspend(unit);
                return unit;
            default:
                CompleteCallbackJob otherJob = (CompleteCallbackJob) create(scope, completion);
                Unit otherUnit = Unit.INSTANCE;
                otherJob.invokeSuspend(otherUnit);
                return otherUnit;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.variant) {
            case 0:
                p8.a_2.f(result);
                this.callback.onComplete(null, this.success ? 200 : -1, null);
                return Unit.INSTANCE;
            default:
                p8.a_2.f(result);
                if (this.success) {
                    this.callback.onComplete(null, 200, null);
                } else {
                    this.callback.onComplete(null, -1, null);
                }
                return Unit.INSTANCE;
        }
    }

    public CompleteCallbackJob(boolean success, AndroidCallback androidCallback, t8.d_2 completion) {
        super(2, completion);
        this.variant = 1;
        this.success = success;
        this.callback = androidCallback;
    }
}
