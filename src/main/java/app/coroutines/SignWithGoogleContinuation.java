/*
 * Suspension frame for UserManager.signWithGoogleAsync: this$0 holds the manager, and
 * invokeSuspend stores the resumed value in result, sets the sign bit of label and calls
 * signWithGoogleAsync(null, this).
 */
package app.coroutines;

import com.ralvalor.unity.user.UserManager;

import completions.Completion;
import continuations.SuspendFrame;

public final class SignWithGoogleContinuation extends SuspendFrame {
    public Object result;
    public int label;
    public final UserManager this$0;

    public SignWithGoogleContinuation(UserManager userManager, Completion dVar) {
        super(dVar);
        this.this$0 = userManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.signWithGoogleAsync(null, this);
    }
}
