/*
 * Suspension frame for UserManager.deleteUserAsync: on resume it saves the incoming value in
 * result, sets the sign bit of label, and re-enters deleteUserAsync with null, 0 and this frame as
 * the arguments.
 */
package app.coroutines;

import com.ralvalor.unity.user.UserManager;

import completions.Completion;
import continuations.SuspendFrame;

public final class DeleteUserContinuation extends SuspendFrame {
    public Object result;
    public int label;
    public final UserManager userManager;

    public DeleteUserContinuation(UserManager userManager, Completion continuation) {
        super(continuation);
        this.userManager = userManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return userManager.deleteUserAsync(null, 0, this);
    }
}
