package io.bidmachine.media3.extractor;

import com.zenratra.utils.LogUtils;

import app.core.ListenerRegistry;
import app.core.SdkHelper;
import http.StatusListener;
import rules.RuleParser;

/**
 * Merged holder of own code. Made without arguments: the result of a successful social sign-in;
 * c is the platform's user id. Made with an app id and a case code a: 3 is the answer to the
 * analytics config request of app id b; the answer is stored whole under "__enable_config",
 * where AppSession reads its "strategy", and marks the config loaded for this process.
 */
public final class m implements ListenerRegistry {
    public String c;
    public final int a;
    public final Object b;

    public m() {
        this.a = 0;
        this.b = null;
    }

    public m(String appId, int code) {
        this.a = code;
        this.b = appId;
    }

    @Override
    public void notifySuccess(StatusListener response) {
        switch (this.a) {
            case 3:
                LogUtils.d("[requestConfig] " + this.b + " config:" + response.body);
                SdkHelper.cacheUtils.put("__enable_config", response.body);
                RuleParser.configLoaded = true;
                return;
            default:
                return;
        }
    }

    @Override
    public void notifyFailure(StatusListener response) {
        switch (this.a) {
            case 3:
                LogUtils.d("[requestConfig] " + this.b + " failed: "
                        + (response.error != null ? response.error : response.code + " " + response.body));
                return;
            default:
                return;
        }
    }
}
