/*
 * Holds the suspended state of CloudSaveManager.saveToCloudAsync: on resumption it stores the
 * delivered value in result, sets label's top bit while keeping its lower bits, and passes itself
 * back into saveToCloudAsync.
 */
package app.account;

import com.ralvalor.unity.cloudsave.CloudSaveManager;

public final class SaveToCloudContinuation extends v8.c_2 {
    public final CloudSaveManager manager;
    public Object result;
    public int label;

    public SaveToCloudContinuation(CloudSaveManager cloudSaveManager, t8.d_2 completion) {
        super(completion);
        this.manager = cloudSaveManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.manager.saveToCloudAsync(this);
    }
}
