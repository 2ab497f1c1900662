/*
 * Adapts several callback interfaces onto one coroutine continuation, each resuming it with a
 * different type of value. Social registration and saves resume with a Boolean, and a storage
 * comparison resumes with a Triple of code, local storage and cloud storage. The two a overloads
 * from b_2 resume with null or with the given Bitmap. Only one callback per instance should fire,
 * since a continuation can be resumed once.
 */
package app.account;

import android.graphics.Bitmap;
import android.util.Log;

import com.zenratra.auth.m.YFAutoUser;
import com.zenratra.storage.SaveCallBack;
import com.zenratra.storage.SyncCallBack;
import com.zenratra.storage.m.GameStorage;
import com.ralvalor.unity.cloudsave.CloudSaveManager;

import device.RegistrationCallback;

import kotlin.Triple;

import kotlinx.coroutines.CancellableContinuation;

public final class SocialRegisterCallback implements SyncCallBack, SaveCallBack, RegistrationCallback, io.bidmachine.rendering.internal.screenshot.b_2 {
    public final CancellableContinuation continuation;

    public SocialRegisterCallback(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void a(YFAutoUser user) {
        Log.d("UserManager", "registerWithSocialAsync onSuccess user:" + user);
        this.continuation.resumeWith(Boolean.TRUE);
    }

    @Override
    public final void onFailed(int code, String message) {
        // A null message throws NullPointerException here, before logging or resuming.
        message.getClass();
        Log.d("UserManager", "registerWithSocialAsync onFailed code:" + code + " msg:" + message);
        this.continuation.resumeWith(Boolean.FALSE);
    }

    @Override
    public final void onSavedFailed(int code, String message) {
        this.continuation.resumeWith(Boolean.FALSE);
    }

    @Override
    public final void onSavedSuccess() {
        this.continuation.resumeWith(Boolean.TRUE);
    }

    @Override
    public final void onSyncFailed(int code, String message) {
        Log.d("CloudSaveManager", "syncCompareStorageAsync: code=" + code + " msg=" + message);
        // On failure both storage slots of the Triple are null, so the receiver gets the code
        // alone.
        this.continuation.resumeWith(new Triple<>(code, null, null));
    }

    @Override
    public final void onSyncSuccess(int code, GameStorage localStorage, GameStorage cloudStorage) {
        Log.d("CloudSaveManager", "syncCompareStorageAsync: code=" + code);
        // The shared static counter is raised only here, on a successful comparison and before
        // resuming; failures leave it unchanged.
        CloudSaveManager._storageSyncCount++;
        this.continuation.resumeWith(new Triple<>(code, localStorage, cloudStorage));
    }

    @Override
    public final void a() {
        this.continuation.resumeWith(null);
    }

    @Override
    public final void a(Bitmap bitmap) {
        this.continuation.resumeWith(bitmap);
    }
}
