package com.zenratra.storage;

/**
 * Result of a save, to the local cache or to the cloud.
 */
public interface SaveCallBack {
    void onSavedSuccess();

    void onSavedFailed(int code, String msg);
}
