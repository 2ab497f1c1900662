package com.zenratra.utils.http;

import java.io.IOException;

/**
 * Callback of HttpUtils.get. onResponse gets every HTTP answer whatever its code; onFailure is
 * called only when no answer came (connection or read error).
 */
public interface Callback {
    void onFailure(Request request, IOException e);

    void onResponse(Response response);
}
