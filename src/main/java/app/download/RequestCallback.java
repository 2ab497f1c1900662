package app.download;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import com.facebook.appevents.f;
import com.facebook.appevents.k;

import network.ResponseCallback;
import remoteconfig.RemoteConfig;

/**
 * Kind 4 handles the answer of an online-parameter request: the body updates the config, a failure
 * retries after 60 s. Kind 2 only keeps a context and two worker pools.
 */
public final class RequestCallback implements ResponseCallback {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public RequestCallback(RemoteConfig config, String url, String json, int kind) {
        this.kind = kind;
        this.first = config;
        this.second = url;
        this.third = json;
    }

    public RequestCallback(android.content.Context context, app.dispatch.WorkerPool first,
                           app.dispatch.WorkerPool second, int kind) {
        this.kind = kind;
        this.first = context;
        this.second = first;
        this.third = second;
    }

    @Override
    public void onSuccess(f body) {
        if (kind != 4) {
            return;
        }
        String response = new String((byte[]) body.b, StandardCharsets.UTF_8);
        k.f("YFRemoteConfig request config onSuccess respse：" + response);
        ((RemoteConfig) first).updateConfig(response);
    }

    @Override
    public void onError(IOException error) {
        if (kind != 4) {
            return;
        }
        k.f("YFRemoteConfig[imprint] fail:" + error.getMessage());
        RemoteConfig.retryRequest((RemoteConfig) first, (String) second, (String) third, 60);
    }
}
