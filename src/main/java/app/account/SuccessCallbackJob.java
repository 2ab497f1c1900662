/*
 * Reports success to an AndroidCallback by calling onComplete with null, 200 and null, and no path
 * here reports failure. invoke makes a new instance through create, bound to the passed
 * completion, runs its invokeSuspend with Unit and returns Unit. The variant is carried across
 * copies but leaves the report the same.
 */
package app.account;

import com.ralvalor.unity.AndroidCallback;

import d9.p;

import o9.b0_2;

import kotlin.Unit;

public final class SuccessCallbackJob extends v8.i implements p {
    public final AndroidCallback callback;
    /**
     * Taken as given by the constructor. create maps 0 to 0 and every other value to 1, so a job
     * built with variant 5 produces copies with variant 1.
     */
    public final int variant;

    public SuccessCallbackJob(AndroidCallback androidCallback, t8.d_2 completion, int variant) {
        super(2, completion);
        this.variant = variant;
        this.callback = androidCallback;
    }

    @Override
    public final t8.d_2 create(Object value, t8.d_2 completion) {
        switch (this.variant) {
            case 0:
                return new SuccessCallbackJob(this.callback, completion, 0);
            default:
                return new SuccessCallbackJob(this.callback, completion, 1);
        }
    }

    @Override
    public final Object invoke(Object scopeObject, Object completionObject) {
        int variant = this.variant;
        b0_2 scope = (b0_2) scopeObject;
        t8.d_2 completion = (t8.d_2) completionObject;
        switch (variant) {
            case 0:
                // The cast holds because create always constructs a SuccessCallbackJob.
                SuccessCallbackJob job = (SuccessCallbackJob) create(scope, completion);
                Unit unit = Unit.INSTANCE;
                job.invokeSuspend(unit);
                return unit;
            default:
                SuccessCallbackJob otherJob = (SuccessCallbackJob) create(scope, completion);
                Unit otherUnit = Unit.INSTANCE;
                otherJob.invokeSuspend(otherUnit);
                return otherUnit;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int variant = this.variant;
        AndroidCallback androidCallback = this.callback;
        switch (variant) {
            case 0:
                p8.a_2.f(result);
                androidCallback.onComplete(null, 200, null);
                return Unit.INSTANCE;
            default:
                p8.a_2.f(result);
                androidCallback.onComplete(null, 200, null);
                return Unit.INSTANCE;
        }
    }
}
