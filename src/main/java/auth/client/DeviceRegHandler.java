/*
 * Handles the reply to a device registration: the masked body is XOR-unmasked with the bundle id
 * and parsed as a DeviceRegResp, and the archive id, token and user id are handed on. Any failure,
 * whether from parsing or from the HTTP layer, ends in the listener's onFailed.
 */
package auth.client;

import app.sign.RequestSigner;

import com.zenratra.auth.r.Auth;
import com.zenratra.utils.DLog;
import com.zenratra.utils.http.Response;
import com.zenratra.utils.http.XCallback;

import device.DeviceRegisterListener;

/**
 * Answer handler of AuthRequests.registerDevice. The body is unmasked with the bundle id used for
 * the request, then its ids go to the listener; an unreadable body reports 401.
 */
public final class DeviceRegHandler implements XCallback {
    public final DeviceRegisterListener callback;
    public final String bundleId;

    public DeviceRegHandler(DeviceRegisterListener callback, String bundleId) {
        this.callback = callback;
        this.bundleId = bundleId;
    }

    @Override
    public void onResponse(Response response) {
        try {
            // xorWithKey rewrites responseContent in place; a null or empty bundle id leaves the
            // bytes masked, so parsing then most likely fails.
            byte[] body = RequestSigner.xorWithKey(bundleId, response.responseContent);
            Auth.DeviceRegResp resp = Auth.DeviceRegResp.parseFrom(body);
            if (DLog.isDebug()) {
                DLog.d("Ddvice_TEST--[YiFans_YFAuth] deviceReg user_id: " + resp.getUserId() + " archive_id: " + resp.getArchiveId());
            }
            // A null listener is allowed; the reply is then only parsed and logged.
            if (callback != null) {
                callback.onDeviceRegistered(resp.getArchiveId(), resp.getUserToken(), resp.getUserId());
            }
        } catch (Exception e) {
            DLog.e(e);
            // 401 stands for any unmasking or parsing failure and carries the exception's message.
            if (callback != null) {
                callback.onFailed(401, e.getLocalizedMessage());
            }
        }
    }

    @Override
    public void onFailure(Response response, int errorCode, String errorMsg) {
        if (DLog.isDebug()) {
            DLog.d("[YiFans_YFAuth] http deviceReg onFailure errorCode=> " + errorCode + "; errorMsg: " + errorMsg);
        }
        // Failures from the HTTP layer pass their own code and message through unchanged.
        if (callback != null) {
            callback.onFailed(errorCode, errorMsg);
        }
    }
}
