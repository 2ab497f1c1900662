/*
 * Builds a YFAutoUser from the social-registration reply. The server's user id, archive id and new
 * flag are joined with the account details on the t holder and the SDK's bundle ids. The signed-in
 * user's name and icon are carried over, and the result is saved as the current user before the
 * callback runs.
 */
package auth.client;

import app.core.SdkHelper;
import app.sign.RequestSigner;

import com.google.firebase.messaging.t;
import com.zenratra.auth.m.YFAutoUser;
import com.zenratra.auth.r.Auth;
import com.zenratra.utils.DLog;
import com.zenratra.utils.http.Response;
import com.zenratra.utils.http.XCallback;

import device.RegistrationCallback;

/**
 * Answer handler of AuthRequests.socialRegister. On success the user the server returns becomes
 * the signed-in user (saved with AuthRequests.saveCurrentUser) before the caller's callback gets
 * it; an unreadable body reports 401.
 */
public final class SocialRegHandler implements XCallback {
    public final t holder;
    public final String bundleId;

    public SocialRegHandler(t holder, String bundleId) {
        this.holder = holder;
        this.bundleId = bundleId;
    }

    @Override
    public void onResponse(Response response) {
        // The callback lives in the holder's g_2 field; when it is null, nobody is told of the
        // result.
        RegistrationCallback callback = (RegistrationCallback) holder.g_2;
        try {
            byte[] body = RequestSigner.xorWithKey(bundleId, response.responseContent);
            Auth.SocialRegResp resp = Auth.SocialRegResp.parseFrom(body);
            if (DLog.isDebug()) {
                DLog.d("[YiFans_YFAuth] socialReg user_id: " + resp.getUserId() + " archive_id: " + resp.getArchiveId() + " is_new: " + resp.getIsNew());
            }
            YFAutoUser user = new YFAutoUser();
            user.setUserid(resp.getUserId());
            // The same server user id fills both userid and s_user_id.
            user.setS_user_id(resp.getUserId());
            user.setArchive_id(resp.getArchiveId());
            user.setNew(resp.getIsNew());
            user.setSaccount(holder.sAccount);
            user.setStype(holder.stype);
            user.setDevice_id(holder.deviceId);
            // The holder's token field is what gets stored as the country code.
            user.setCountryCode(holder.token);
            user.setBundleid(SdkHelper.bundleId);
            user.setBid(SdkHelper.bid);
            // The reply carries no name or icon, so they come from the previous signed-in user;
            // with none, they stay unset.
            if (AuthRequests.user != null) {
                user.setUserIcon(AuthRequests.user.getUserIcon());
                user.setUserName(AuthRequests.user.getUserName());
            }
            // Saving comes before the callback, so the user is stored even when the callback
            // fails.
            AuthRequests.saveCurrentUser(user);
            if (callback != null) {
                // An exception thrown by a falls into the catch below and is also reported as 401,
                // after the user was already saved.
                callback.a(user);
            }
        } catch (Exception e) {
            DLog.e(e);
            if (callback != null) {
                callback.onFailed(401, e.getLocalizedMessage());
            }
        }
    }

    @Override
    public void onFailure(Response response, int errorCode, String errorMsg) {
        if (DLog.isDebug()) {
            DLog.d("[YiFans_YFAuth] http socialReg onFailure errorCode=> " + errorCode + "; errorMsg: " + errorMsg);
        }
        // Transport failures leave the saved user unchanged and only pass the error on.
        RegistrationCallback callback = (RegistrationCallback) holder.g_2;
        if (callback != null) {
            callback.onFailed(errorCode, errorMsg);
        }
    }
}
