package com.zenratra.utils.http;

/**
 * Callback of HttpUtils.post. onResponse gets a 2xx answer; onFailure gets any other code, or -1
 * when no answer came, with a message that is never null.
 */
public interface XCallback {
    void onFailure(Response response, int errorCode, String errorMsg);

    void onResponse(Response response);
}
