package retry;

import android.text.TextUtils;

import com.zenratra.utils.LogUtils;

import analytics.AppSession;
import app.brirezo.EasUtils;
import app.core.ResultCallback;

/**
 * Counts the attempts to get a fid: the requests update makes again after a session start, and
 * the runs of RetryTask's fid timer. count is shared by all app ids of the process.
 */
public final class RetryCounter {
    private static final int LIMIT = 3;
    public static int count = 0;

    private RetryCounter() {
    }

    public static boolean hasReachedLimit() {
        return count >= LIMIT;
    }

    public static void reset() {
        count = 0;
    }

    /**
     * While the app id still has no fid, asks for it again, at most LIMIT times per process.
     */
    public static synchronized void update(final String appId) {
        if (!TextUtils.isEmpty(AppSession.getInstance(appId).fid) || hasReachedLimit()) {
            return;
        }
        count++;
        EasUtils.requestFidWithCallback(appId, "FID RETRY " + count, new ResultCallback() {
            @Override
            public void onSucess(String fid) {
                LogUtils.d("fid retry success: " + fid);
            }

            @Override
            public void onError(String message) {
                LogUtils.d("fid retry failed: " + message);
            }
        });
    }
}
