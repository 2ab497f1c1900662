package com.zenratra.storage;

/**
 * Result of asking the cloud for an archive's time (0 when there is none).
 */
public interface QueryVerCallBack {
    void onQueryVerFinished(long remoteTime);

    void onQueryVerFailed(int code, String msg);
}
