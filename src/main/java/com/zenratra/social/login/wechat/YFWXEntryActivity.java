/*
 * Activity that takes intents delivered by the WeChat open SDK. It builds one IWXAPI from the app
 * ID in EasUtils.codecCache, then hands both its launch intent and any later intent to that API,
 * with itself as the event handler. Both onReq and onResp have empty bodies, so the requests and
 * responses dispatched to them are dropped.
 */
package com.zenratra.social.login.wechat;

import app.brirezo.EasUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class YFWXEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI api;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, EasUtils.codecCache.getAppId(), false);

        // Exceptions from handling the launch intent are printed and swallowed, so onCreate still
        // completes; the same call in onNewIntent is not wrapped.
        try {
            Intent intent = getIntent();
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls return this newer intent instead of the launch
        // intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
    }

}
