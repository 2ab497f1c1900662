/*
 * Timer task that does one of three things, chosen by mode. It resends the remote config request
 * without throttling, asks a DispatchHolder to retry with the stored JSON, or counts fid retries
 * and cancels its own timer once finished. target and payload are cast according to mode, so each
 * constructor must be paired with its matching mode.
 */
package remoteconfig;

import analytics.AppSession;
import app.dispatch.DispatchHolder;
import app.dispatch3.AppLogger;
import retry.RetryCounter;

import com.facebook.appevents.k;
import com.zenratra.utils.LogUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public final class RetryTask extends TimerTask {
    public final int mode;
    public final Object target;
    public final Object payload;

    /**
     * Builds the mode 2 task: the string names the AppSession to check, and the timer is the one
     * to cancel.
     */
    public RetryTask(String agin, Timer timer) {
        this.mode = 2;
        this.payload = agin;
        this.target = timer;
    }

    /**
     * Modes 0 and 1 expect a RemoteConfig or DispatchHolder target with a JSON payload. A
     * mismatched pair fails with ClassCastException when run.
     */
    public RetryTask(Object target, JSONObject data, int mode) {
        this.mode = mode;
        this.target = target;
        this.payload = data;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                k.f("TEST--重新请求在线参数=======================");
                ((RemoteConfig) this.target).requestConfig((JSONObject) this.payload, true);
                return;
            case 1:
                AppLogger.log("倒计时结束，重新请求AB测试参数");
                ((DispatchHolder) this.target).scheduleRetry((JSONObject) this.payload, 4, true);
                return;
            // Each run adds one to the shared count. The timer stops when the session already has
            // a fid and the counter reports its limit, or once the count passes 3. Cancelling from
            // inside the task lets this run finish but stops later runs.
            default:
                RetryCounter.count++;
                String num = "TEST--TEG-try agin fid number:" + RetryCounter.count;
                LogUtils.d(num);
                AppSession session = AppSession.getInstance((String) this.payload);
                if (session.fid != null && RetryCounter.hasReachedLimit()) {
                    RetryCounter.reset();
                    ((Timer) this.target).cancel();
                }
                if (RetryCounter.count > 3) {
                    RetryCounter.reset();
                    ((Timer) this.target).cancel();
                    return;
                }
                return;
        }
    }
}
