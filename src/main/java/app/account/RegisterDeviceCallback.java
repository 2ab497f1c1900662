/*
 * Turns device registration, save and Task completion callbacks into a resumption of a single
 * coroutine continuation. Registration success resumes it with the integer 0 and failure with the
 * reported code, saves resume it with Boolean.TRUE or Boolean.FALSE, and a Task either resumes it
 * with its result, resumes it with its exception as a failure, or cancels it.
 */
package app.account;

import android.util.Log;

import com.zenratra.auth.m.YFAutoUser;
import com.zenratra.storage.SaveCallBack;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import device.RegistrationCallback;

import kotlinx.coroutines.CancellableContinuation;

public final class RegisterDeviceCallback implements SaveCallBack, RegistrationCallback, OnCompleteListener {
    public final CancellableContinuation continuation;

    public RegisterDeviceCallback(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void a(YFAutoUser user) {
        Log.d("UserManager", "registerDeviceAsync onSuccess " + user);
        this.continuation.resumeWith(0);
    }

    @Override
    public final void onComplete(Task task) {
        Exception exception = task.getException();
        CancellableContinuation pending = this.continuation;
        // The exception is checked first and cancellation second because Task.getResult throws for
        // a failed or cancelled task; only a task that passed both checks reaches getResult.
        if (exception == null) {
            if (task.isCanceled()) {
                pending.cancel(null);
                return;
            }
            pending.resumeWith(task.getResult());
            return;
        }
        // createFailure wraps the exception, so the suspended caller has it thrown at its
        // suspension point instead of receiving a value.
        pending.resumeWith(kotlin.ResultKt.createFailure(exception));
    }

    @Override
    public final void onFailed(int code, String message) {
        message.getClass();
        Log.d("UserManager", "registerDeviceAsync onFailed code:" + code + " " + message);
        this.continuation.resumeWith(code);
    }

    @Override
    public final void onSavedFailed(int code, String message) {
        Log.d("CloudSaveManager", "setStorageAsync onSavedFailed code:" + code + " msg:" + message);
        this.continuation.resumeWith(Boolean.FALSE);
    }

    @Override
    public final void onSavedSuccess() {
        Log.d("CloudSaveManager", "setStorageAsync onSavedSuccess");
        this.continuation.resumeWith(Boolean.TRUE);
    }
}
