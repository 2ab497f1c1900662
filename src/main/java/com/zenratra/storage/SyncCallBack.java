package com.zenratra.storage;

import com.zenratra.storage.m.GameStorage;

/**
 * Result of comparing the local archive with the cloud one. The codes are described at
 * StorageManager.compareAndSync.
 */
public interface SyncCallBack {
    void onSyncSuccess(int code, GameStorage localStorage, GameStorage cloudStorage);

    void onSyncFailed(int code, String msg);
}
