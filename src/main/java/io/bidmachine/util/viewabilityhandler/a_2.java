package io.bidmachine.util.viewabilityhandler;

import com.zenratra.utils.DLog;
import com.zenratra.utils.http.Response;
import com.zenratra.utils.http.XCallback;

import kotlin.coroutines.Continuation;

/**
 * Request answer handler built by the app with a case code. Case 7 ends SdkHelper.deleteUser:
 * target is the com.facebook.appevents.f whose field b is the waiting continuation; it is resumed
 * with true for HTTP 200 and false otherwise.
 */
public final class a_2 implements XCallback {
    public final Object target;
    public final int code;

    public a_2(Object target, int code) {
        this.target = target;
        this.code = code;
    }

    @Override
    public void onResponse(Response response) {
        if (code == 7) {
            if (DLog.isDebug()) DLog.d("[YiFans_YFAuth] new deluser responseCode: " + response.responseCode);
            resumeDelete(response.responseCode == 200);
        }
    }

    @Override
    public void onFailure(Response response, int errorCode, String errorMsg) {
        if (code == 7) {
            if (DLog.isDebug()) DLog.e("[YiFans_YFAuth] destroyUser onFailure errorCode=> " + errorCode + "; errorMsg: " + errorMsg);
            resumeDelete(false);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void resumeDelete(boolean deleted) {
        if (target == null) {
            return;
        }
        Object continuation = ((com.facebook.appevents.f) target).b;
        if (continuation != null) {
            ((Continuation) continuation).resumeWith(Boolean.valueOf(deleted));
        }
    }
}
