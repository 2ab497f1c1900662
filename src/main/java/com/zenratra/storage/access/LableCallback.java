package com.zenratra.storage.access;

import com.zenratra.storage.SetLableCallBack;
import com.zenratra.storage.m.GameStorage;
import com.zenratra.utils.DLog;

/**
 * Ends a setLable call: clears the manager's lableSaving flag, and on success keeps the label in
 * the local storage (state "0", so it is not uploaded again) with the server's archive time, then
 * writes it to the cache before telling the caller.
 */
public class LableCallback implements SetLableCallBack {
    public final StorageManager manager;
    public final String key;
    public final String value;
    public final SetLableCallBack callBack;

    public LableCallback(StorageManager manager, String key, String value, SetLableCallBack callBack) {
        this.manager = manager;
        this.key = key;
        this.value = value;
        this.callBack = callBack;
    }

    @Override
    public void onSavedSuccess(long archiveTime) {
        manager.lableSaving = false;
        if (manager.storage == null) {
            manager.storage = new GameStorage();
        }
        manager.storage.putLable(key, value);
        manager.storage.updateStorageTime(archiveTime);
        if (DLog.isDebug()) {
            DLog.d("YiFans_Storage_[setLable] onSavedSuccess key: " + key + " time: " + archiveTime);
        }
        manager.saveAllCachedStorages(manager.storage, null);
        if (callBack != null) {
            callBack.onSavedSuccess(archiveTime);
        }
    }

    @Override
    public void onSavedFailed(int code, String msg) {
        manager.lableSaving = false;
        if (callBack != null) {
            callBack.onSavedFailed(code, msg);
        }
    }
}
