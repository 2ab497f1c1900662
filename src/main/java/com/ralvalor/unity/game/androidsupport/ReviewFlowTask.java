package com.ralvalor.unity.game.androidsupport;

import android.app.Activity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The block AndroidWithUnity.showRate(1) launches: Play's in-app review flow, falling back to
 * the store page, as PlayStoreReview runs it.
 */
final class ReviewFlowTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    private final Activity activity;

    ReviewFlowTask(Activity activity, CoroutineScopeHolder scopeHolder, Continuation<?> completion, int label) {
        this.activity = activity;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        new PlayStoreReview().launchReviewFlow(activity, 1);
        return Unit.INSTANCE;
    }
}
