/*
 * Bridges a Google Play services Task to a suspended coroutine through one shared instance. When
 * the task completes, the continuation stored in the field is resumed with the task's result, or
 * with null when the task failed.
 */
package com.ralvalor.unity.game.androidsupport;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlinx.coroutines.CancellableContinuation;

public final class TaskResumeListener implements OnCompleteListener {
    public static final TaskResumeListener INSTANCE = new TaskResumeListener();

    /**
     * The app's FirebaseAnalytics, set by GameApplication when the main process starts.
     */
    public Object firebaseAnalytics;

    /**
     * Must hold a CancellableContinuation before the task completes, or the cast in onComplete
     * fails; because INSTANCE is shared, storing a new one replaces the previous waiter.
     */
    public Object continuation;

    @Override
    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            CancellableContinuation continuation = (CancellableContinuation) this.continuation;
            Object result = task.getResult();
            continuation.resumeWith(result);
        } else {
            CancellableContinuation continuation2 = (CancellableContinuation) this.continuation;
            // the task failed, so resume with null
            continuation2.resumeWith(null);
        }
    }
}
