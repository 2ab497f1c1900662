/*
 * Suspension frame for UserManager.socialSignInAsync that also carries an Activity in L$0;
 * invokeSuspend leaves L$0 alone, stores the resumed value in result, sets label's sign bit and
 * calls socialSignInAsync(null, null, this).
 */
package app.coroutines;

import android.app.Activity;

import com.ralvalor.unity.user.UserManager;

import completions.Completion;
import continuations.SuspendFrame;

public final class SocialSignInContinuation extends SuspendFrame {
    public Activity L$0;
    public Object result;
    public int label;
    public final UserManager this$0;

    public SocialSignInContinuation(UserManager userManager, Completion dVar) {
        super(dVar);
        this.this$0 = userManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.socialSignInAsync(null, null, this);
    }
}
