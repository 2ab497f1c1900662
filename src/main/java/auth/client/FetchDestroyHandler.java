/*
 * Unmasks and parses the reply to the web-delete verify-code request and writes the code only to
 * the debug log.
 */
package auth.client;

import app.sign.RequestSigner;

import com.zenratra.auth.r.Auth;
import com.zenratra.utils.DLog;
import com.zenratra.utils.http.Response;
import com.zenratra.utils.http.XCallback;

/**
 * Answer handler of AuthRequests.fetchDestroyVerifyCode. There is no caller callback: the code
 * that authorises a web delete is only logged.
 */
public final class FetchDestroyHandler implements XCallback {
    public final String bundleId;

    public FetchDestroyHandler(String bundleId) {
        this.bundleId = bundleId;
    }

    @Override
    public void onResponse(Response response) {
        try {
            // The XOR is undone in place on responseContent, using the same bundle id that masked
            // the request.
            byte[] body = RequestSigner.xorWithKey(bundleId, response.responseContent);
            Auth.FetchDestroyVerifyCodeResp resp = Auth.FetchDestroyVerifyCodeResp.parseFrom(body);
            // A body that cannot be parsed goes to the error log in the catch below and is
            // otherwise ignored.
            if (DLog.isDebug()) DLog.d("[YiFans_YFAuth] 获取Web删除授权码: " + resp.getVerifyCode());
        } catch (Exception e) {
            DLog.e(e);
        }
    }

    @Override
    public void onFailure(Response response, int errorCode, String errorMsg) {
        // Failures are logged only when debug logging is on, and nothing retries the request.
        if (DLog.isDebug()) DLog.d("[YiFans_YFAuth] 获取Web删除授权码 onFailure errorCode=> " + errorCode + "; errorMsg: " + errorMsg);
    }
}
