package io.bidmachine.util.viewabilityhandler;

import com.zenratra.utils.DLog;
import com.zenratra.utils.LogUtils;
import com.zenratra.utils.http.Response;
import com.zenratra.utils.http.XCallback;

import analytics.DataAgent;
import app.core.ResultCallback;

import kotlin.coroutines.Continuation;

/**
 * Merged holder of own code; b is the case code, a its target. 5: the answer to the fid request
 * of a DataAgent (a); either outcome records the agent's session. 7: the answer to
 * SdkHelper.deleteUser; a is the com.facebook.appevents.f whose field b is the waiting
 * continuation, resumed with true for HTTP 200 and false otherwise.
 */
public final class a_2 implements ResultCallback, XCallback {
    public final Object a;
    public final int b;

    public a_2(Object target, int code) {
        this.a = target;
        this.b = code;
    }

    @Override
    public void onSucess(String fid) {
        switch (this.b) {
            case 5:
                LogUtils.d("[YFDataAgent] requestFid onSucess: " + fid);
                ((DataAgent) this.a).recordFirstStart();
                return;
            default:
                return;
        }
    }

    @Override
    public void onError(String message) {
        switch (this.b) {
            case 5:
                LogUtils.d("[YFDataAgent] requestFid onError: " + message);
                ((DataAgent) this.a).recordFirstStart();
                return;
            default:
                return;
        }
    }

    @Override
    public void onResponse(Response response) {
        switch (this.b) {
            case 7:
                if (DLog.isDebug()) DLog.d("[YiFans_YFAuth] new deluser responseCode: " + response.responseCode);
                resumeDelete(response.responseCode == 200);
                return;
            default:
                return;
        }
    }

    @Override
    public void onFailure(Response response, int errorCode, String errorMsg) {
        switch (this.b) {
            case 7:
                if (DLog.isDebug()) DLog.e("[YiFans_YFAuth] destroyUser onFailure errorCode=> " + errorCode + "; errorMsg: " + errorMsg);
                resumeDelete(false);
                return;
            default:
                return;
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void resumeDelete(boolean deleted) {
        Object continuation = this.a == null ? null : ((com.facebook.appevents.f) this.a).b;
        if (continuation != null) {
            ((Continuation) continuation).resumeWith(Boolean.valueOf(deleted));
        }
    }
}
