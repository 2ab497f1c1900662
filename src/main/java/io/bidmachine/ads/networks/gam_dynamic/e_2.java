package io.bidmachine.ads.networks.gam_dynamic;

import com.zenratra.utils.LogUtils;

import analytics2.AnalyticsUploader;
import app.core.ListenerRegistry;
import app.core.SdkHelper;
import http.StatusListener;

/**
 * The answer to a V3 upload. a is the body sent; b is kept as the caller passes it. Success drops
 * the cached batch; either way the V3 send gate opens again, and a failed batch stays cached for
 * the next send.
 */
public final class e_2 implements ListenerRegistry {
    public final String a;
    public final boolean b;

    public e_2(String body, boolean flag) {
        this.a = body;
        this.b = flag;
    }

    @Override
    public void notifySuccess(StatusListener response) {
        LogUtils.d("Test--DBV3--send success code:" + response.code);
        SdkHelper.cacheUtils.remove("data_cache");
        AnalyticsUploader.hasSendV3 = true;
    }

    @Override
    public void notifyFailure(StatusListener response) {
        LogUtils.e("Test--DBV3--send failed:" + (response.error != null ? response.error : response.code + " " + response.body));
        AnalyticsUploader.hasSendV3 = true;
    }
}
