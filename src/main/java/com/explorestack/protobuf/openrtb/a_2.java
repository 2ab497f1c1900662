package com.explorestack.protobuf.openrtb;

import com.facebook.AccessToken;
import com.facebook.appevents.k;
import com.ralvalor.unity.game.androidsupport.GameApplication;
import com.zenratra.utils.CacheUtils;

import app.core.ListenerRegistry;
import http.StatusListener;
import remoteconfig.RemoteConfigHolder;

import org.json.JSONObject;

/**
 * Merged holder of own code; a is the case code.
 * 16: DataAgent.initListener, 17: RemoteConfig.activeRequest, 18: RemoteConfig.abTestRequest,
 * 26: RemoteConfig.initRequest - markers whose presence the code checks;
 * 23: the shared-state owner kept in c;
 * 24: the geo listener: F() reloads the consent settings from the stored geo answer;
 * 27: the answer to the late remote-config retry: a success is applied as a new config.
 * Statics: c the case-23 holder, d the application, e the app's key-value cache (made by x()).
 */
public final class a_2 implements ListenerRegistry {
    public final int a;
    public static a_2 c;
    public static GameApplication d;
    public static CacheUtils e;

    public a_2(int code) {
        this.a = code;
    }

    /**
     * Creates the key-value cache e from the application d, once d is set.
     */
    public static void x() {
        if (e == null && d != null) {
            e = CacheUtils.get(d);
        }
    }

    /**
     * A graph POST request to path with the JSON body, whose answer goes to callback.
     */
    public static com.facebook.d0_2 E(AccessToken token, String path, JSONObject body, com.facebook.c_2 callback) {
        return new com.facebook.d0_2(token, path, body, callback);
    }

    public void F() {
        switch (this.a) {
            case 24:
                com.google.firebase.b_2.f();
                return;
            default:
                return;
        }
    }

    @Override
    public void notifySuccess(StatusListener response) {
        switch (this.a) {
            case 27:
                k.f("YFRemoteConfigrequest2 code:" + response.code + "\n reponse:" + response.body);
                RemoteConfigHolder.instance.updateConfig(response.body);
                return;
            default:
                return;
        }
    }

    @Override
    public void notifyFailure(StatusListener response) {
        switch (this.a) {
            case 27:
                k.f("YFRemoteConfig[imprint] request2 fail:" + response.error + " code:" + response.code + " " + response.body);
                return;
            default:
                return;
        }
    }
}
