/*
 * Resumes CloudSaveManager.setStorageAsync: the delivered value goes into result, label gets its
 * sign bit set with the lower bits kept, and the call is re-entered with null and this object.
 */
package app.account;

import com.ralvalor.unity.cloudsave.CloudSaveManager;

public final class SetStorageContinuation extends v8.c_2 {
    public final CloudSaveManager manager;
    public Object result;
    public int label;

    public SetStorageContinuation(CloudSaveManager cloudSaveManager, t8.d_2 completion) {
        super(completion);
        this.manager = cloudSaveManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.manager.setStorageAsync(null, this);
    }
}
