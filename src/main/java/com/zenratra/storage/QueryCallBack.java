package com.zenratra.storage;

import com.zenratra.storage.m.GameStorage;

/**
 * Result of fetching an archive from the cloud.
 */
public interface QueryCallBack {
    void onQueryFinished(GameStorage gameStorage);

    void onQueryFailed(int code, String msg);
}
