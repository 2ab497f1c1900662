/*
 * Suspension frame for UserManager.registerWithSocialAsync. Besides result and label it carries
 * public accessToken, nickname, socialId and socialType fields, none of which invokeSuspend
 * touches; on resume it stores the incoming value, sets the sign bit of label and re-enters
 * registerWithSocialAsync with four nulls and itself.
 */
package app.coroutines;

import com.zenratra.auth.m.SType;
import com.ralvalor.unity.user.UserManager;

import completions.Completion;
import continuations.SuspendFrame;

public final class RegisterWithSocialContinuation extends SuspendFrame {
    public String accessToken;
    public String nickname;
    public Object result;
    public String socialId;
    public SType socialType;
    public int label;
    public final UserManager userManager;

    public RegisterWithSocialContinuation(UserManager userManager, Completion continuation) {
        super(continuation);
        this.userManager = userManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return userManager.registerWithSocialAsync(null, null, null, null, this);
    }
}
