package app.download;

import com.facebook.appevents.k;

import app.core.ListenerRegistry;
import http.StatusListener;
import remoteconfig.RemoteConfig;

/**
 * Kind 4 handles the answer of an online-parameter request: a 2xx body updates the config; any
 * other code retries after 20 s, no answer after 60 s. Kind 2 only keeps a context and two worker
 * pools.
 */
public final class RequestCallback implements ListenerRegistry {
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
    public void notifySuccess(StatusListener response) {
        if (kind != 4) {
            return;
        }
        k.f("YFRemoteConfig request config onSuccess code：" + response.code + " respse：" + response.body);
        ((RemoteConfig) first).updateConfig(response.body);
    }

    @Override
    public void notifyFailure(StatusListener response) {
        if (kind != 4) {
            return;
        }
        k.f("YFRemoteConfig[imprint] fail:" + response.error + " code:" + response.code + " " + response.body);
        RemoteConfig.retryRequest((RemoteConfig) first, (String) second, (String) third, response.error != null ? 60 : 20);
    }
}
