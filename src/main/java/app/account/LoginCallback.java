/*
 * Bridges login and save listeners onto one coroutine continuation: a failed login resumes it with
 * the boxed error code, and a save resumes it with Boolean.TRUE or Boolean.FALSE. Each instance
 * should receive just one of these callbacks, since resuming the same continuation a second time
 * throws IllegalStateException.
 */
package app.account;

import android.util.Log;

import com.zenratra.storage.SaveCallBack;

import auth.listener.OnLoginListener;

import kotlinx.coroutines.CancellableContinuation;

public final class LoginCallback implements SaveCallBack, OnLoginListener {
    public final CancellableContinuation continuation;

    public LoginCallback(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onLoginFailed(int code, String message) {
        // Throws NullPointerException for a null message before anything is logged; onSavedFailed
        // has no such check and logs "null" instead.
        message.getClass();
        Log.d("UserManager", "loginWithUserIdAsync onFailed，code:" + code + " " + message);
        this.continuation.resumeWith(code);
    }

    @Override
    public final void onSavedFailed(int code, String message) {
        Log.d("CloudSaveManager", "saveToCloudAsync onSavedFailed code:" + code + " msg:" + message);
        this.continuation.resumeWith(Boolean.FALSE);
    }

    @Override
    public final void onSavedSuccess() {
        Log.d("CloudSaveManager", "saveToCloudAsync onSavedSuccess");
        this.continuation.resumeWith(Boolean.TRUE);
    }
}
