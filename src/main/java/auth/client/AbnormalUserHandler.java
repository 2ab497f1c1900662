package auth.client;

import app.sign.RequestSigner;

import com.zenratra.auth.r.Auth;
import com.zenratra.utils.DLog;
import com.zenratra.utils.http.Response;
import com.zenratra.utils.http.XCallback;

/**
 * Answer handler of AuthRequests.setBlacklist. There is no caller callback: the server's flag is
 * only logged (1 means the user is on the blacklist).
 */
public final class AbnormalUserHandler implements XCallback {
    public final String bundleId;

    public AbnormalUserHandler(String bundleId) {
        this.bundleId = bundleId;
    }

    @Override
    public void onResponse(Response response) {
        try {
            byte[] body = RequestSigner.xorWithKey(bundleId, response.responseContent);
            Auth.AbnormalUserResp resp = Auth.AbnormalUserResp.parseFrom(body);
            if (DLog.isDebug()) DLog.d("[YiFans_YFAuth] 设置黑名单接口 abnormal_user: " + resp.getAbnormalUser());
        } catch (Exception e) {
            DLog.e(e);
        }
    }

    @Override
    public void onFailure(Response response, int errorCode, String errorMsg) {
        if (DLog.isDebug()) DLog.d("[YiFans_YFAuth] 设置黑名单接口 onFailure errorCode=> " + errorCode + "; errorMsg: " + errorMsg);
    }
}
