package com.zenratra.storage;

/**
 * Result of deleting an archive in the cloud.
 */
public interface DestroyStorageCallBack {
    void onDestroySuccess();

    void onDestroyFailed(int code, String msg);
}
