package io.bidmachine.rendering.model;

import auth.listener.OnLoginListener;

import com.zenratra.utils.DLog;
import com.zenratra.utils.http.Response;
import com.zenratra.utils.http.XCallback;

/**
 * Answer handler of AuthRequests.userLogin. HTTP 200 is a successful login, reported as code 0;
 * any other answer or a failed request reports its code.
 */
public final class v0_2 implements XCallback {
    public final OnLoginListener callback;

    public v0_2(OnLoginListener callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Response response) {
        if (response.responseCode == 200) {
            if (DLog.isDebug()) DLog.d("[YiFans_YFAuth] http userLogin success");
            if (callback != null) {
                callback.onLoginFailed(0, "success");
            }
        } else if (callback != null) {
            callback.onLoginFailed(response.responseCode, "userLogin responseCode: " + response.responseCode);
        }
    }

    @Override
    public void onFailure(Response response, int errorCode, String errorMsg) {
        if (DLog.isDebug()) DLog.d("[YiFans_YFAuth] http userLogin onFailure errorCode=> " + errorCode + "; errorMsg: " + errorMsg);
        if (callback != null) {
            callback.onLoginFailed(errorCode, errorMsg);
        }
    }
}
