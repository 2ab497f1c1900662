package com.zenratra.storage;

/**
 * Result of setting a label on an archive; success carries the server's archive time.
 */
public interface SetLableCallBack {
    void onSavedSuccess(long archiveTime);

    void onSavedFailed(int code, String msg);
}
