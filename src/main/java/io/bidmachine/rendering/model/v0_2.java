/*
 * Routes HTTP answers to one of two listeners: the XCallback methods report to the login listener
 * and the ListenerRegistry methods to the fid callback. Each constructor fills just one of the two
 * fields and leaves the other null.
 */
package io.bidmachine.rendering.model;

import android.text.TextUtils;

import app.core.ListenerRegistry;
import app.core.ResultCallback;
import auth.listener.OnLoginListener;

import com.zenratra.utils.DLog;
import com.zenratra.utils.http.Response;
import com.zenratra.utils.http.XCallback;

import http.StatusListener;

import org.json.JSONObject;

/**
 * Answer handler of AuthRequests.userLogin. HTTP 200 is a successful login, reported as code 0;
 * any other answer or a failed request reports its code. Made with a ResultCallback instead, it is
 * the answer to EasUtils.requestFidOnly: the fid of the answer ({"fid": ...}) goes to onSucess.
 */
public final class v0_2 implements XCallback, ListenerRegistry {
    public final OnLoginListener callback;
    public final ResultCallback fidCallback;

    public v0_2(OnLoginListener callback) {
        this.callback = callback;
        this.fidCallback = null;
    }

    public v0_2(ResultCallback fidCallback) {
        this.callback = null;
        this.fidCallback = fidCallback;
    }

    @Override
    public void notifySuccess(StatusListener response) {
        String fid = null;
        try {
            // If the body is not JSON, the exception is logged and fid stays null. optString gives
            // "" for a missing key, so both cases reach onError below.
            fid = new JSONObject(response.body).optString("fid");
        } catch (Exception e) {
            DLog.e(e);
        }
        if (TextUtils.isEmpty(fid)) {
            fidCallback.onError("fid is empty: " + response.body);
        } else {
            fidCallback.onSucess(fid);
        }
    }

    @Override
    public void notifyFailure(StatusListener response) {
        // The transport error text comes first; without one the message is code and body, e.g.
        // "500 busy".
        fidCallback.onError(response.error != null ? response.error : response.code + " " + response.body);
    }

    @Override
    public void onResponse(Response response) {
        // Only exactly 200 counts as a login; 204 takes the else branch and reports 204.
        if (response.responseCode == 200) {
            if (DLog.isDebug()) DLog.d("[YiFans_YFAuth] http userLogin success");
            // callback is null when the object was made for the fid path, so nothing is reported
            // then.
            if (callback != null) {
                callback.onLoginFailed(0, "success");
            }
        } else if (callback != null) {
            callback.onLoginFailed(response.responseCode, "userLogin responseCode: " + response.responseCode);
        }
    }

    @Override
    public void onFailure(Response response, int errorCode, String errorMsg) {
        // errorCode and errorMsg go to the listener unchanged.
        if (DLog.isDebug()) DLog.d("[YiFans_YFAuth] http userLogin onFailure errorCode=> " + errorCode + "; errorMsg: " + errorMsg);
        if (callback != null) {
            callback.onLoginFailed(errorCode, errorMsg);
        }
    }
}
