/*
 * Broadcast receiver that, on any intent it receives, reads the app ID from EasUtils.codecCache
 * and registers it with the WeChat open SDK, logging the ID when debug logging is on.
 */
package com.zenratra.social.login.wechat;

import app.brirezo.EasUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zenratra.utils.DLog;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

	@Override
	public final void onReceive(Context context, Intent intent) {
		// 将该app注册到微信
		String appId = EasUtils.codecCache.getAppId();
		// A null or empty app ID skips both registration and logging, so the receiver then does
		// nothing.
		if (!TextUtils.isEmpty(appId)){
			WXAPIFactory.createWXAPI(context, appId, false).registerApp(appId);
			if(DLog.isDebug())
				DLog.d("Acme_[WeChatLogin] AppRegister registerApp: "+appId);
		}
	}
}
