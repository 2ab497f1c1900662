/*
 * Builds the JSON body for an A/B test configuration request and, unless the request is held back,
 * posts it on a shared thread pool. The body carries the cached experiment history outside test
 * mode, the last update time when it is positive, a fixed config_version and every non-empty key
 * from requestParams. A four-hour window after the last update time suppresses the request unless
 * ignoreInterval is set. The HTTP task runs asynchronously, and its result goes to an
 * ActionDispatcher built inside run.
 */
package abtest;

import android.support.v4.media.b_2;
import android.text.TextUtils;

import callbacks.IndexedCallback;

import com.facebook.appevents.f;
import com.ralvalor.unity.game.androidsupport.GameApplication;

import app.config.ExperimentConfigManager;
import app.dispatch.DispatchHolder;
import app.thread.ThreadPools;
import remoteconfig.RemoteConfig;
import settings.AbTestSettings;
import app.download2.HttpRequestTask;
import app.dispatch3.ActionDispatcher;
import app.dispatch3.AppLogger;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ExperimentRequestTask implements Runnable {
    public final DispatchHolder callback;
    public final JSONObject requestParams;
    public final boolean ignoreInterval;
    public final int requestType;

    public ExperimentRequestTask(DispatchHolder callback, JSONObject requestParams, boolean ignoreInterval, int requestType) {
        this.callback = callback;
        this.requestParams = requestParams;
        this.ignoreInterval = ignoreInterval;
        this.requestType = requestType;
    }

    @Override
    public final void run() {
        AppLogger.log("YFemoeABTestHelper 开始一个请求ab测试配置任务");
        // This local callback shadows the field of the same name, and it is this dispatcher, not
        // the field, that is wrapped and handed to the HTTP task below.
        ActionDispatcher callback = new ActionDispatcher(new IndexedCallback(4), new b_2(this, 8));
        JSONObject json = new JSONObject();
        try {
            // Reading AbTestHolder.store makes sure that class has run its static initializer
            // before the static history read on the next line.
            AbTestHolder.store.getClass();
            JSONArray cachedExperimentHistory = ExperimentConfigManager.getCachedExperimentHistory();
            if (!AbTestSettings.getInstance().isTestMode()) {
                AppLogger.log("当前不是测试模式，需要添加上次实验参数");
                if (cachedExperimentHistory != null) json.put("history_test", cachedExperimentHistory);
            }
            long before = AbTestSettings.getInstance().getLastUpdateTime();
            // A zero or negative time is left out of the body, and next then becomes 14400, which
            // any current time in seconds exceeds, so the interval check passes.
            if (before > 0) json.put("before_update_time", before);
            GameApplication app_instance = RemoteConfig.gameApp;
            json.put("config_version", "1.0.7");
            // requests are allowed at most once every four hours
            long next = before + 14400L;
            long now = System.currentTimeMillis() / 1000L;
            // Both sides are in seconds: with before 1,700,000,000, next is 1,700,014,400, so at
            // now 1,700,010,000 this is true and the request is held back.
            boolean in_interval = now < next;
            AppLogger.log("ExperimentRequest[imprint] 下一次AB测试配置可以请求的时间 requestime: " + next +
                    " currentime:" + now + " \n(true还在间隔内)当前时间是否小于下次能够请求时间：" + in_interval);

            if (this.ignoreInterval) {
                AppLogger.log("当前可以请求AB测试，倒计时请求忽略间隔");
                in_interval = false;
            }
            if (in_interval) {
                AppLogger.log("当前不能请求AB测试，还在间隔时间内");
                // A null json is the only signal that stops the request; the check after the try
                // block returns on it.
                json = null;
            } else {
                Iterator keys = this.requestParams.keys();
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    // Caller parameters are copied last, so a key such as config_version in
                    // requestParams replaces the value set above; empty keys are dropped.
                    if (!TextUtils.isEmpty(key)) json.put(key, this.requestParams.opt(key));
                }
                AppLogger.log("ExperimentRequestgetRequestParams | request:\n" + AppLogger.formatJson(json.toString()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.logError("ExperimentRequest createRequestBody " + e.getMessage());
        }
        if (json == null) {
            AppLogger.log("SAB.SensorsABTestApiRequestHelperjson 为空 不请求AB测试");
            return;
        }
        String request_body = json.toString();
        if (TextUtils.isEmpty(request_body)) {
            AppLogger.log("SAB.SensorsABTestApiRequestHelperrequest body is empty and request cancel");
            return;
        }
        String url;
        // The host is chosen by RemoteConfig.useChinaHost; both hosts share the same path.
        if (RemoteConfig.useChinaHost) url = "https://cn.abconfig.example/abtest/v1/";
        else url = "https://abconfig.example/abtest/v1/";
        AppLogger.log("SAB.SensorsABTestApiRequestHelper[imprint] requestExperiments url:" + url);
        HttpRequestTask task = new HttpRequestTask("POST", url, request_body, new f(callback), 8);
        // The task is submitted and run returns at once without waiting for the response.
        ThreadPools.executor.submit(task);
    }
}
