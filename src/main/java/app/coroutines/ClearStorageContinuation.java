/*
 * Suspension frame for UserManager.clearStorage: it keeps the manager and the parent Completion,
 * and on resume stores the incoming value in result, sets the sign bit of label and calls
 * clearStorage again with itself.
 */
package app.coroutines;

import com.ralvalor.unity.user.UserManager;

import completions.Completion;
import continuations.SuspendFrame;

public final class ClearStorageContinuation extends SuspendFrame {
    public Object result;
    public int label;
    public final UserManager userManager;

    public ClearStorageContinuation(UserManager userManager, Completion continuation) {
        super(continuation);
        this.userManager = userManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return userManager.clearStorage(this);
    }
}
