package app.dispatch2;

import com.zenratra.utils.http.HttpUtils;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import app.dispatch.DispatchHolder;
import network.ResponseCallback;

/**
 * Posts a JSON body to a config server. The answer goes to the callback on the request thread.
 */
public final class ConfigTask implements Runnable {
    public final String url;
    public final String body;
    public final ResponseCallback callback;
    public final int kind;

    public ConfigTask(String url, String body, ResponseCallback callback, int kind) {
        this.url = url;
        this.body = body;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        HttpUtils.post(url, null, null, false, Collections.singletonMap("Content-Type", "application/json"),
                body.getBytes(StandardCharsets.UTF_8), new DispatchHolder(callback, url, false, 7));
    }
}
