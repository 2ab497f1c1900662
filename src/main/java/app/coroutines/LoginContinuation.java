/*
 * Suspension frame for UserManager.loginAsync: it holds the manager and parent Completion, and
 * invokeSuspend stores the resumed value in result, sets the sign bit of label and calls
 * loginAsync(null, this) again.
 */
package app.coroutines;

import com.ralvalor.unity.user.UserManager;

import completions.Completion;
import continuations.SuspendFrame;

public final class LoginContinuation extends SuspendFrame {
    public Object result;
    public int label;
    public final UserManager userManager;

    public LoginContinuation(UserManager userManager, Completion continuation) {
        super(continuation);
        this.userManager = userManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return userManager.loginAsync(null, this);
    }
}
