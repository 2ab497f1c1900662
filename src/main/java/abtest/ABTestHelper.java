/*
 * Drives fetching of A/B config: init loads the stored experiments, builds request params, posts
 * an immediate request and starts a repeating timer. Each request is an ABTestRequestTask posted
 * through MainThreadHandler. Its callback either schedules another attempt with a lower retry
 * count or starts a new periodic timer, and on success notifies listener.
 */
package abtest;

import android.content.Context;
import android.os.SystemClock;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import listener.ConfigListener;
import tools.ConfigProvider;
import util.Logger2;
import util.MainThreadHandler;

public class ABTestHelper {
    private Context context;

    /**
     * Read by ABTestRequestCallback on success; may be null.
     */
    ConfigListener listener;

    final void scheduleRequest(JSONObject jsonObject, int retryCount, boolean forceUpdate) {
        if (retryCount < 0) {
            return;
        }
        SystemClock.elapsedRealtime();
        // First attempt runs at once, the last retry waits longest
        long delay;
        // Count 4 is the first attempt at 0 s, counts 3 to 1 wait 20 s, count 0 waits 300 s, and
        // below 0 nothing is sent, so a chain started at 4 makes at most five attempts.
        if (retryCount == 0) {
            delay = 300000L;
        } else if (retryCount == 4) {
            delay = 0L;
        } else {
            delay = 20000L;
        }
        Logger2.debug("YFemoeABTestHelper 当前请求重试次数:" + retryCount + " 当前请求等待时间:" + (delay / 1000L) + "秒");
        ABTestRequestTask task = new ABTestRequestTask(this, jsonObject, forceUpdate, retryCount);
        MainThreadHandler.getHandler().postDelayed(task, delay);
    }

    final void startPeriodicRequest(JSONObject jsonObject, long delayTime) {
        // Each call creates its own Timer, and its thread runs the task; the first run and each
        // repeat come after delay, and every run re-enters scheduleRequest at count 4.
        Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                Logger2.debug("倒计时结束，重新请求AB测试参数");
                scheduleRequest(jsonObject, 4, true);
            }
        };
        // Zero selects the default period of four hours, 14,400,000 ms.
        long delay = delayTime == 0 ? 4 * 60 * 60 * 1000 : delayTime;
        Logger2.debug("开始倒计时，循环定时请求时间" + delay);
        timer.schedule(timerTask, delay, delay);
    }

    public void init(Context context, ConfigListener listener) {
        this.context = context;
        this.listener = listener;
        ABTestCacheManager.getInstance().loadFromDiskCache();
        try {
            JSONObject jsonObject = ConfigProvider.createRequestParams(context);
            // Runs at once with the full retry count; forceUpdate is false only for this start-up
            // request.
            scheduleRequest(jsonObject, 4, false);
            // The periodic timer starts only when request params were built.
            if (jsonObject != null) {
                startPeriodicRequest(jsonObject, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
