/*
 * Queues analytics events through a small thread pool into a local database and uploads them in
 * batches over HTTP. addEvent and addUserEvent tag the event source and hand it to a
 * SaveEventTask. That task converts the event to JSON, drops it if it matches the app's filter,
 * stores it, and calls sendData(2) once the stored count reaches Config.batchLimit. sendData is
 * also driven by startTimer (type 1) and scheduleFlush (type 4); it keeps one md5-tagged payload
 * in CacheManager and resends it until a success response clears it. init must run first: it sets
 * the shared database, starts the background handler and, when a v3 database exists, starts a
 * timer that uploads file data through sendV3 until that database is removed.
 */
package analytics;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.zenratra.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import analytics.core.AppCache;
import analytics.core.Config;
import analytics.core.Event;

import app.core.CacheManager;
import app.core.CalibrationManager;
import app.core.EventJsonBuilder;
import app.core.HttpClient;
import app.core.Md5Util;
import app.core.NetworkMonitor;
import app.core.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class EventUploader {
    /**
     * Lazily created by getInstance; the constructor is private, so getInstance is the only way to
     * obtain an uploader.
     */
    private static EventUploader instance = null;

    // 线程池 用来提交线程到阻塞队列
    private ThreadPoolExecutor threadPoolExecutor;
    /**
     * Set once by init and shared by every task; init must run before any event is saved or sent,
     * since this stays null until then.
     */
    private static DbHelper database;
    private static FileDatabase fileStore;
    /**
     * Makes init do its setup at most once per process; it is set before any setup work, so a
     * later call returns even if that work threw.
     */
    private static boolean started = false;
    /**
     * Cleared just before a v5 payload is prepared and set again in each callback, catch and early
     * return that follows, so a new v5 upload does not start while one is pending.
     */
    private static volatile boolean canSendV5 = true;
    /**
     * The same gate for v3 uploads in sendV3.
     */
    private static volatile boolean canSendV3 = true;
    /**
     * Owned by startTimer, which cancels and replaces it on each call.
     */
    Timer timer = null;

    private HandlerThread handlerThread = null;
    /**
     * Runs the delayed work posted by cleanData and scheduleFlush on handlerThread; ensureHandler
     * creates it.
     */
    private Handler handler = null;
    /**
     * Wall-clock time of the last sendData call that passed the two-second throttle.
     */
    private long lastSendTime = 0;

    private EventUploader() {
        // 创建 ThreadPoolExecutor 对象
        int corePoolSize = 3;
        int maxPoolSize = 5;
        long keepAliveTime = 1;
        TimeUnit unit = TimeUnit.SECONDS;
        BlockingQueue<Runnable> workQueue = new LinkedBlockingDeque<>(50);
        // With a bounded queue of 50, threads beyond the 3 core ones are added only once the queue
        // is full, up to 5 in total.
        threadPoolExecutor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime, unit, workQueue);
    }

    public static EventUploader getInstance() {
        if (instance == null) {
            instance = new EventUploader();
        }

        return instance;
    }

    private class SaveEventTask implements Runnable {
        private Event event;

        public SaveEventTask(Event event) {
            this.event = event;
        }

        @Override
        public void run() {
            try {
                JSONObject json = EventJsonBuilder.build(event);
                AppCache cache = AppCache.getInstance(event.appId);
                // A matching event is dropped here: it is neither stored nor counted.
                if (matchesFilter(cache.props, json)) {
                } else {
                    database.insertEvent(event.source, json);
                    try {
                        int count = database.getEventCount();
                        // Reaching the batch limit only requests an upload; sendData can still
                        // skip it, for example within two seconds of the previous send.
                        if (count >= Config.batchLimit && canSendV5) {
                            sendData(2);
                        }
                    } catch (Exception e) {
                        LogUtils.e("getEventCount failed exception: " + e.getMessage());
                    }
                }
            } catch (Exception e) {
                LogUtils.e("Save data failed exception: " + e.getMessage());
            }
        }

    }

    /**
     * Returns true when any filter key maps to a list containing the event's value for that key.
     * Top-level JSON values that are null or empty strings are left out. Example: filter {channel:
     * [test]} with JSON {channel: test} returns true; with {channel: live} it returns false.
     */
    private boolean matchesFilter(Map filter, JSONObject jsonObject) {
        Map<String, Object> resultMap = new HashMap<>();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {

            String key = keys.next();
            Object value = null;
            try {
                value = jsonObject.get(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // 检查value是否为空或为null
            if (value == null || value.equals("")) {
                continue;
            }

            resultMap.put(key, value);
        }
        Set<Map.Entry<String, List>> filterItems = filter.entrySet();
        for (Map.Entry<String, List> item : filterItems) {
            String key = item.getKey();
            List values = item.getValue();
            // A key missing from resultMap gives null here, which matches only if the filter list
            // itself contains null.
            if (values.contains(resultMap.get(key))) {
                LogUtils.d("不进行打点 当前含过滤字段 key:" + key + " value:" + resultMap.get(key));
                return true;
            }
        }
        return false;
    }

    private void submit(Event event) {
        try {
            // When all five threads are busy and fifty tasks are queued, execute rejects the task;
            // the exception is caught below and the event is lost.
            threadPoolExecutor.execute(new SaveEventTask(event));

        } catch (Exception e) {
            LogUtils.e("Save data threadPoolExecutor execute failed exception: " + e.getMessage());
        }
    }

    public void cleanData() {
        try {
            // Needs the handler from ensureHandler; if it is null the call throws and the outer
            // catch logs it.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        long beforeTime = 0;
                        // The cutoff is now minus retentionMillis when no upload time is set,
                        // otherwise now minus lastUploadTime. Example: now 1,000,000 and
                        // retentionMillis 600,000 give a cutoff of 400,000, which is passed to
                        // cleanupEvents.
                        if (Config.lastUploadTime == 0) {
                            beforeTime = CalibrationManager.getInstance().currentTimeMillis()
                                    -  Config.retentionMillis;
                        } else {
                            beforeTime = CalibrationManager.getInstance().currentTimeMillis()
                                    -  Config.lastUploadTime;
                        }
                        Date date = new Date(beforeTime);
                        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd/HH:mm:ss.SSS");
                        String timeString = format.format(date);
                        LogUtils.d("clean data befor time:" + format.format(date));
                        database.cleanupEvents(beforeTime);
                    } catch (Exception e) {
                        LogUtils.e("cleanupEvents Exception");
                    }
                }
            }, 1000);

        } catch (Exception e) {
            LogUtils.e("cleanData threadPoolExecutor");
        }
    }

    private void sendV3(final Context context) {
        boolean isNetworkAvailable = NetworkMonitor.getInstance().isNetworkAvailable();
        boolean isCalibrated = CalibrationManager.getInstance().isCalibrated();
        LogUtils.d("Test--DBV3--send check v3 isNetworkAvailable:" + isNetworkAvailable + ",isCalibrated:" + isCalibrated + " ,hasSendv3: " + canSendV3);
        if (isNetworkAvailable
                && isCalibrated
                && canSendV3) {
            // Cleared before the payload is read, so the next timer tick cannot start a second v3
            // upload.
            canSendV3 = false;
            // A payload cached by an earlier failed attempt is resent as is; otherwise one is read
            // from the file store and prefixed with its md5 and '#'.
            String cacheData = CacheManager.getCache().getString("data_cache");
            if (StringUtils.isBlank(cacheData)) {
                FileDatabase fileDatabase1 = fileStore;
                if (fileDatabase1 == null) {
                    return;
                }
                cacheData = fileDatabase1.readData();
                if (!StringUtils.isBlank(cacheData)) {
                    cacheData = Md5Util.md5(cacheData) + "#" + cacheData;
                } else {
                    // With no v3 data left, removing the v3 database makes the init timer cancel
                    // itself on its next tick.
                    database.removeV3Database(context);
                    canSendV3 = true;
                    return;
                }
            }
            if (StringUtils.isBlank(cacheData)) {
                database.removeV3Database(context);
                canSendV3 = true;
                return;
            }

            // Cached before posting so a failed request is retried with the same payload; only
            // onSuccess removes it.
            CacheManager.getCache().put("data_cache", cacheData);
            long time = CalibrationManager.getInstance().currentTimeMillis();
            // Example: a calibrated time of 5,000,123 ms gives 5000# followed by the md5, '#' and
            // the data.
            String msg = (time / 1000) + "#" + cacheData;
            try {
                String url = HttpClient.buildUrl("V3DATA", Config.getInstance().appId);
                final String finalMsg = msg ;
                HttpClient.post(url, null, msg, false, new HttpClient.ResponseCallback() {
                    // HttpClient.HttpResponse object contains both response data and status code
                    @Override
                    public void onSuccess(HttpClient.HttpResponse httpResponse) {
                        CacheManager.getCache().remove("data_cache");
                        LogUtils.d("Test--DBV3--send success:" + finalMsg );
                        canSendV3 = true;
                    }

                    @Override
                    public void onError(HttpClient.HttpResponse httpResponse) {
                        // handle error
                        LogUtils.d("Test--DBV3--send error:" + httpResponse.statusCode + ":" + httpResponse.body);
                        canSendV3 = true;
                    }
                });
            } catch (Exception e) {
                LogUtils.e("Test--DBV3--send error:" + e.getMessage());
                canSendV3 = true;
            }
        }
    }


    public String buildPrefix() {
        String appId = Config.getInstance().appId;
        // Example: appId abcdefgh12 with apiVersion 5 gives efgh12#5#; an id of six characters or
        // fewer gives an empty prefix.
        if (appId != null && appId.length() > 6) {
            String lastSixChars = appId.substring(appId.length() - 6);
            appId = lastSixChars + "#" + Config.getInstance().apiVersion + "#";
        } else {
            appId = "";
        }
        return appId;
    }

    /**
     * Protected factory, so a subclass can supply its own DbHelper; init calls it once.
     */
    protected DbHelper createDatabase(Context context) {
        return DbHelper.getInstance(context);
    }

    protected FileDatabase createFileStore(Context context) {
        return FileDatabase.getInstance(context);
    }

    public void init(final Context context) {
        if (started) {
            return;
        }
        started = true;
        database = createDatabase(context);

        // The handler must exist before cleanData or scheduleFlush post work to it.
        ensureHandler();

        // the v3 upload timer only runs while the v3 database file exists
        if (database.hasV3Database(context)) {
            // The file store is created only here, which is why sendV3 checks it for null.
            fileStore = createFileStore(context);
            try {
                final Timer scheduler = new Timer();
                // First run after 5000 ms, then every sessionGap seconds; a sessionGap of 30 gives
                // a 30,000 ms period.
                scheduler.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (database.hasV3Database(context)) {
                            try {
                                sendV3(context);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            LogUtils.d("senddata v3 db file not find timer cancel");
                            if (scheduler != null) {
                                scheduler.cancel();
                            }
                        }
                    }
                }, 5000, 1000 * Config.sessionGap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void ensureHandler() {
        if (handlerThread == null) {
            // Created once and never quit; later calls reuse the same thread and looper.
            handlerThread = new HandlerThread("BackgroundHandlerThread");
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        }
    }

    public boolean isStarted() {
        return started;
    }

    public void addEvent(Event event) {
        event.source = "event";
        submit(event);
    }

    public void addUserEvent(Event event) {
        event.source = "user";
        submit(event);
    }

    public void incrementRetryCount() {
        // Persisted attempt count for the cached v5 payload; sendData sends it with the payload,
        // and a success resets it to 0.
        int count = CacheManager.getCache().getInt("__requestsum_yf", 0) + 1;
        CacheManager.getCache().putInt("__requestsum_yf", count);
        LogUtils.d("sendCountAdd 发送数据失败 重复次数加1：" + count);
    }

    public synchronized void sendData(int type) {
        // The type is only logged; every type goes through the same checks below.
        switch (type) {
            case 1:
                LogUtils.d("duplicate sendData type is time gap");
                break;
            case 2:
                LogUtils.d("duplicate sendData type is limit");

                break;
            case 3:
                LogUtils.d("duplicate sendData type is pause");

                break;
            case 4:
                LogUtils.d("duplicate sendData type is flush");
                break;
        }
        // Calls within 2000 ms of the last call that passed are dropped, whatever their type. The
        // time is stored before the network check, so a call skipped for lack of network still
        // starts a new window.
        if (System.currentTimeMillis() - lastSendTime < 2000) {
            LogUtils.d(" two seconds dones't sendData type:" + type);
            return;
        }
        lastSendTime = System.currentTimeMillis();
        boolean isNetworkAvailable = NetworkMonitor.getInstance().isNetworkAvailable();
        boolean isCalibrated = CalibrationManager.getInstance().isCalibrated();
        LogUtils.d("send check v5 isNetworkAvailable:" + isNetworkAvailable + ",isCalibrated:" + isCalibrated + " ,hasSend: " + canSendV5);
        if (isNetworkAvailable
                && isCalibrated
        ) {
            String fid = AppCache.getInstance(Config.getInstance().appId).fid;
            // A missing fid, or the literal text null, stops the upload without touching
            // canSendV5.
            if (StringUtils.isEmpty(fid) || fid.equals("null")) {
                LogUtils.d("send check v5 fid is null");
            } else {
                if (canSendV5) {
                    canSendV5 = false;
                    String cacheData = CacheManager.getCache().getString("data_cache_yf");
                    int sendCount = CacheManager.getCache().getInt("__requestsum_yf", 0);
                    // Without a cached payload, pending events are read from the database, and
                    // both the md5 and the md5#data payload are cached so a retry sends the same
                    // bytes.
                    if (StringUtils.isBlank(cacheData)) {
                        String eventData = database.getEventDatas();
                        if (StringUtils.isBlank(eventData)) {
                            LogUtils.d("eventData and getEventDatas isBlank");
                            canSendV5 = true;
                            return;
                        } else {
                            String sdkDataMd = Md5Util.md5(eventData);
                            cacheData = sdkDataMd + "#" + eventData;
                            CacheManager.getCache().put("__cacheMd_yf", sdkDataMd);
                            CacheManager.getCache().put("data_cache_yf", cacheData);
                        }
                    } else {
                        // A resend of a cached payload never reports count 1; the bump to 2 is not
                        // stored.
                        if (sendCount == 1) {
                            sendCount++;
                        }
                    }
                    long time = CalibrationManager.getInstance().currentTimeMillis();
                    // After a success the counter is 0, so a fresh payload gets count 1, which is
                    // stored and marks a first attempt.
                    if (sendCount <= 0) {
                        sendCount = 1;
                        CacheManager.getCache().putInt("__requestsum_yf", sendCount);
                    }
                    String sucessMd = CacheManager.getCache().getString("__sucessMd_yf");
                    if (StringUtils.isBlank(sucessMd)) {
                        sucessMd = "UNKNOWN";
                    }
                    // cached payload whose md5 was already sent successfully: drop it instead of resending
                    String[] arr1 = cacheData.split("#");
                    // A first attempt (count 1) is still sent, even when its md5 matches the last
                    // success.
                    if (arr1[0].equals(sucessMd) && sendCount != 1) {
                        LogUtils.d("发送成功 但是重复发送");
                        CacheManager.getCache().remove("data_cache_yf");
                        canSendV5 = true;
                        return;
                    }
                    // Example: time 5,000,123 ms, count 1 and no earlier success give
                    // 5000#1::UNKNOWN::<md5>#<data>, with buildPrefix placed in front.
                    String msg = (time / 1000) + "#" + sendCount + "::" + sucessMd + "::" + cacheData;
                    final String finalMsg = buildPrefix() + msg;
                    try {
                        String url = HttpClient.buildUrl("V5DATA", Config.getInstance().appId);
                        HttpClient.post(url, null, finalMsg, false, new HttpClient.ResponseCallback() {
                            // HttpClient.HttpResponse object contains both response data and status code
                            @Override
                            public void onSuccess(HttpClient.HttpResponse httpResponse) {
                                // Only codes from 200 to 300 inclusive count as success. A 204
                                // clears the cache, resets the counter and records the md5, while
                                // 199 or 302 keeps the cache and adds one retry.
                                if (httpResponse.statusCode < 200) {
                                    incrementRetryCount();
                                    LogUtils.d("Test--请求码小于200--send error:" + httpResponse.statusCode + ":" + httpResponse.body);
                                    canSendV5 = true;
                                } else if (httpResponse.statusCode > 300) {
                                    incrementRetryCount();
                                    canSendV5 = true;
                                } else {
                                    CacheManager.getCache().remove("data_cache_yf");
                                    CacheManager.getCache().putInt("__requestsum_yf", 0);
                                    String cachemd = CacheManager.getCache().getString("__cacheMd_yf");
                                    CacheManager.getCache().put("__sucessMd_yf", cachemd);
                                    LogUtils.d("Test--duplicate--onSuccess--sucessMd：" + cachemd + "\nparams：" + finalMsg);
                                    canSendV5 = true;
                                }
                            }

                            @Override
                            public void onError(HttpClient.HttpResponse httpResponse) {
                                // handle error
                                incrementRetryCount();
                                LogUtils.d("Test--duplicate--send error:" + httpResponse.statusCode + ":" + httpResponse.body);
                                canSendV5 = true;
                            }
                        });
                    } catch (Exception e) {
                        incrementRetryCount();
                        LogUtils.e("send error:" + e.getMessage());
                        canSendV5 = true;
                    }
                }
            }

        }
    }

    public void scheduleFlush() {
        if (handlerThread == null || handler == null) {
            ensureHandler();
        }
        // Posts only when no v5 upload is pending at this moment; sendData re-checks everything
        // when the post runs a second later.
        if (canSendV5) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        sendData(4);
                    } catch (Exception e) {
                        LogUtils.e("sendData threadPoolExecutor execute failed exception: " + e.getMessage());
                    }
                }
            }, 1000);
        }
    }

    public void startTimer() {
        try {
            // Cancelling the old timer first keeps repeated calls from leaving several periodic
            // senders running.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            TimerTask task = new TimerTask() {
                public void run() {
                    try {
                        sendData(1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            timer = new Timer();
            // First send after 5000 ms, then every sessionGap seconds.
            timer.schedule(task, 5000, Config.sessionGap * 1000);
            // 存起来如果重新调用停止
        } catch (Exception ignored) {
        }
    }
}
