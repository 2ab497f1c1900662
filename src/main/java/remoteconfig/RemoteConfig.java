/*
 * Keeps remote configuration values in a static key-to-entry map guarded by a fair read-write
 * lock, and fetches, stores and activates them. scheduleRefresh sends a request at once and then
 * every four hours; requestConfig throttles requests not made by the timer, and sendRequest posts
 * asynchronously on a shared executor. updateConfig takes a server reply, records its version and
 * update time in shared preferences and inserts the data as a database row. activate(true) reloads
 * the newest active row into the map through applyConfigData. gameApp must be set first; until
 * then getConfigValue returns null.
 */
package remoteconfig;

import app.abmanager.ABTestManager;
import abtest.AbTestHolder;
import cloudconfig.CloudConfig;
import app.config.ConfigEntry;
import app.dispatch3.AppLogger;
import app.download.RequestCallback;
import app.download2.HttpRequestTask;
import app.brirezo.EasUtils;
import app.storage.DbManager;
import app.thread.ThreadPools;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.appevents.k;
import com.ralvalor.unity.game.androidsupport.AndroidWithUnity;
import com.ralvalor.unity.game.androidsupport.GameApplication;

import io.bidmachine.internal.s0_2;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RemoteConfig
{
    /**
     * Application context used for preferences, the database and the A/B manager. getConfigValue
     * returns null while it is null.
     */
    public static GameApplication gameApp;
    /**
     * A fair lock. Because it is reentrant, activate can hold the write lock while applyConfigData
     * takes it again.
     */
    public final ReentrantReadWriteLock lock;
    /**
     * Live values read by getConfigValue. applyConfigData replaces the whole map at once.
     */
    public static final HashMap configCache;
    /**
     * Staging map, filled while parsing and emptied after each apply whether the apply succeeds or
     * fails.
     */
    public static final HashMap pendingConfigs;
    public com.explorestack.protobuf.openrtb.a_2 initRequest;
    public com.explorestack.protobuf.openrtb.a_2 activeRequest;
    public boolean abTestEnabled;
    public com.explorestack.protobuf.openrtb.a_2 abTestRequest;
    public ActivityLifecycleListener lifecycleCallbacks;
    /**
     * Set by the lifecycle listener on the first activity start, so the initial request and the
     * refresh timer start only once while it stays true.
     */
    public volatile boolean configRequested;
    /**
     * Shared by all instances. The first three retries resend after a short delay; later ones wait
     * five minutes.
     */
    public static volatile AtomicInteger retryCount;
    /**
     * Selects the alternate request host in requestConfig.
     */
    public static boolean useChinaHost;

    static {
        Pattern.compile("^[a-zA-Z_][a-zA-Z0-9_]{1,255}");
        retryCount = new AtomicInteger(0);
        configCache = new HashMap();
        new HashMap();
        pendingConfigs = new HashMap();
    }

    public RemoteConfig()
    {
        this.abTestEnabled = false;
        this.configRequested = false;
        this.lock = new ReentrantReadWriteLock(true);
    }

    /**
     * Parses controlList, a JSON array whose elements are read as strings and reparsed as objects
     * with optional fields k, v, t, e and g. Items without a nonempty k are dropped, a later
     * duplicate key overwrites an earlier one, and a field that fails to read drops only that
     * item. If the array or an element cannot be parsed, the staging map is cleared and
     * configCache keeps its old contents. Example: [{"k":"a","v":"1"},{"k":"a","v":"2"}] leaves a
     * mapped to value 2.
     */
    public void applyConfigData(CloudConfig cloudConfig)
    {
        Map<String, ConfigEntry> configMap = configCache;
        ReentrantReadWriteLock.WriteLock writeLock = this.lock.writeLock();
        k.f("YFRemoteConfig初始化数据库操作");
        String configJson = cloudConfig.controlList;
        try {
            writeLock.lock();
            if (!TextUtils.isEmpty(configJson)) {
                JSONArray jsonArray = new JSONArray(configJson);
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject itemJson = new JSONObject(jsonArray.getString(i));
                    String key = "";
                    try {
                        ConfigEntry entry = new ConfigEntry();
                        if (itemJson.has("k")) {
                            key = itemJson.getString("k");
                            entry.key = key;
                        }
                        if (itemJson.has("v")) {
                            entry.value = itemJson.getString("v");
                        }
                        if (itemJson.has("t")) {
                            entry.time = itemJson.getString("t");
                        }
                        if (itemJson.has("e")) {
                            entry.extra = itemJson.getString("e");
                        }
                        if (itemJson.has("g")) {
                            entry.group = itemJson.getString("g");
                        }
                        if (!TextUtils.isEmpty(key)) {
                            pendingConfigs.put(itemJson.getString("k"), entry);
                        }
                    } catch (Exception e) {
                        k.f("YFRemoteConfig[active] new __ts active false");
                    }
                }
            }
            k.f("YFRemoteConfigxml默认配置与在线参数合并后的配置:" + toDebugString(pendingConfigs));
            // The old map is cleared before copying, so keys missing from the new list are removed
            // instead of lingering.
            configMap.clear();
            configMap.putAll(pendingConfigs);
            pendingConfigs.clear();
            k.f("YFRemoteConfig[active] new __ts active success i");
        } catch (Exception e3) {
            pendingConfigs.clear();
            k.f("YFRemoteConfig[active] new __ts active false");
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * Returns the experiment value for key, or an empty string when the store has none. Returns
     * null when A/B testing is disabled or the lookup throws. A missing manager instance is only
     * logged, and the lookup is still attempted.
     */
    public String getABTestValue(String key)
    {
        if (this.abTestEnabled) {
            if (ABTestManager.instance == null) {
                AppLogger.log("YFABTestinitABTest(Context context) 接口调用失败，A/B Testing SDK 未初始化");
            }
            try {
                AppLogger.log("YFABTestgetABTestValue param name: " + key);
                String result = (String) AbTestHolder.store.getExperimentValue(key);
                return null != result ? result : "";
            } catch (Exception e) {
                e.printStackTrace();
                AppLogger.logError("getABTestValue not defaultValue " + e.getMessage());
                return null;
            }
        }
        return null;
    }

    /**
     * Returns null when gameApp is unset, the key is absent, or the entry has no value. The read
     * lock lets lookups run together but makes them wait for any writer.
     */
    public String getConfigValue(String key)
    {
        ReentrantReadWriteLock.ReadLock readLock = this.lock.readLock();
        if (gameApp == null) {
            k.f("YFRemoteConfigUMRemoteConfig did not init");
            return null;
        } else {
            try {
                readLock.lock();
                String result = null;
                ConfigEntry entry = (ConfigEntry) configCache.get(key);
                if (entry != null) {
                    result = entry.value;
                }
                return result;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                readLock.unlock();
            }
        }
    }

    /**
     * With false it only takes and releases the write lock. With true it reloads the newest active
     * database row into configCache. It sets the Unity change flag only when both initRequest and
     * activeRequest are set; the early return still releases the lock in finally.
     */
    public void activate(boolean active)
    {
        ReentrantReadWriteLock.WriteLock writeLock = this.lock.writeLock();
        try {
            writeLock.lock();
            if (active) {
                initXmlStorage(gameApp);
                applyConfigData(DbManager.getInstance(gameApp).getRecentActiveConfig());
                k.f("YFRemoteConfigactive new __ts success");
                if (this.initRequest == null || this.activeRequest == null) {
                    return;
                }
                Log.i("GameApplication", "在线参数激活成功 onActiveComplete");
                AndroidWithUnity.IsOnlineParamChanged = true;
            }
        } catch (Exception e) {
            k.f("YFRemoteConfig[active] activate fail" + e.getMessage());
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * Expects a JSON object with optional version, updateTime and data fields. The version is
     * saved first, even when the reply is later discarded. A zero, missing or repeated updateTime
     * ends the call, so the same data is not inserted twice. Otherwise the data is stored as an
     * inactive row.
     */
    public void updateConfig(String newConfig)
    {
        ReentrantReadWriteLock.WriteLock writeLock = this.lock.writeLock();
        if (TextUtils.isEmpty(newConfig)) {
            // An empty reply returns before the lock is taken, so there is nothing to unlock.
            return;
        }
        try {
            writeLock.lock();
            JSONObject data = new JSONObject(newConfig);
            if (data.has("version")) {
                long version = data.getLong("version");
                saveVersion(version);
            }
            long updateTime = 0L;
            if (data.has("updateTime")) {
                updateTime = data.getLong("updateTime");
            }
            if (!isNewRequestTime(updateTime)) {
                return;
            }
            String content = "";
            if (data.has("data")) {
                content = data.getString("data");
            }
            String timeStampStr = String.valueOf(updateTime);
            if (TextUtils.isEmpty(content) || TextUtils.isEmpty(timeStampStr)) {
                return;
            }
            insertConfig(content, timeStampStr);
            DbManager.getInstance(gameApp).deleteExtraConfigs();
            k.f("YFRemoteConfigget new config success:false");
            // Without both requests set, the row stays stored but the task below is not run.
            if (this.initRequest == null || this.activeRequest == null) {
                return;
            }
            Log.i("GameApplication", "在线参数更新配置拉取成功，调用激活接口");
            GameApplication app = gameApp;
            if (app == null) {
                k.f("YFRemoteConfigUMRemoteConfig did not init");
            } else {
                // The task runs on the current thread while the write lock is still held.
                s0_2 activateTask = new s0_2();
                activateTask.c = app;
                activateTask.run();
            }
        } catch (Exception e) {
            k.f("YFRemoteConfig[imprint] update config fail" + e.getMessage());
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * Adds version, before_update_time and config_version to requestData in place, then posts it
     * unless throttled. The saved last request time is in seconds, and the next request is allowed
     * 14400 seconds later; for example, a saved 1000 allows requests from 15400 on. ignoreTime
     * skips this check, as RetryTask does for the timer.
     */
    public void requestConfig(JSONObject requestData, boolean ignoreTime)
    {
        boolean skipRequest = false;
        try {
            // true while the last request is less than the interval ago
            boolean inInterval = false;
            try {
                Context ctx = gameApp;
                SharedPreferences prefs = null;
                if (ctx != null) {
                    try {
                        prefs = ctx.getSharedPreferences("yf_cconfig_sharedpreference", 0);
                    } catch (Exception e) {
                    }
                }
                long versionValue = prefs.getLong("cconfig_sp_last_version", 0L);
                long timeValue = prefs.getLong("cconfig_sp_last_request_time", 0L);
                long nextRequestTime = 14400L + timeValue;
                long currentTime = System.currentTimeMillis() / 1000L;
                inInterval = currentTime < nextRequestTime;
                String content = "YFRemoteConfig[imprint] 下一次在线参数可以请求的时间 requestime: " + nextRequestTime + " " +
                        "currentime:" + currentTime +
                        " 当前时间是否小于下次能够请求时间：" + inInterval;
                k.f(content);
                requestData.put("version", versionValue);
                requestData.put("before_update_time", timeValue);
                requestData.put("config_version", "1.0.7");
            } catch (Exception e) {
                k.f("YFRemoteConfig[imprint] get version time fail" + e.getMessage());
            }
            k.f("YFRemoteConfig[imprint] send request. appid: ");
            String requestUrl = "https://remote.example/config/v1/";
            if (useChinaHost) {
                requestUrl = "https://remote-cn.example/config/v1/";
            }
            String requestLog = "YFRemoteConfig[imprint] request url:" + requestUrl + " reqData:" + requestData.toString();
            k.f(requestLog);
            if (ignoreTime) {
                k.f("YFRemoteConfig[imprint] 当前属于倒计时请求，不过滤间隔时间");
            } else {
                skipRequest = inInterval;
            }
            // Only calls without ignoreTime stop here, and only while inside the interval. Nothing
            // here reschedules a skipped request.
            if (skipRequest) {
                k.f("YFRemoteConfig[imprint] 不能请求在线配置，还在间隔时间内 ");
                return;
            }
            sendRequest(requestUrl, requestData.toString());
        } catch (Exception e) {
            String failLog = "YFRemoteConfig[imprint] fail" + e.getMessage();
            k.f(failLog);
        }
    }

    /**
     * Only writes a log entry; activate calls it before reloading the data.
     */
    public void initXmlStorage(Context context)
    {
        k.f("YFRemoteConfig初始化xml操作");
    }

    public synchronized void enableAbTest()
    {
        this.abTestEnabled = true;
    }

    /**
     * Stores the request only when A/B testing is already enabled and initRequest is set, so
     * enableAbTest must come first. Otherwise the call has no effect.
     */
    public synchronized void setAbTestRequest(com.explorestack.protobuf.openrtb.a_2 request)
    {
        if (!this.abTestEnabled) {
            k.f("YFRemoteConfigabetst  disable");
            return;
        }
        if (this.initRequest != null) {
            this.abTestRequest = request;
        }
    }

    public synchronized void setActiveRequest(com.explorestack.protobuf.openrtb.a_2 request)
    {
        this.activeRequest = request;
    }

    /**
     * Sends one throttled request now, then schedules a timer that requests again without
     * throttling every 14400000 ms (four hours), starting four hours from now. The same reqData
     * object is reused, and its version fields are overwritten on each run. Each call creates a
     * new Timer.
     */
    public void scheduleRefresh()
    {
        try {
            JSONObject reqData = EasUtils.getBaseParams(gameApp);
            requestConfig(reqData, false);
            k.f("TEST--再次获取在线配置的间隔时间14400000");
            new Timer().schedule(
                    new RetryTask(this, reqData, 0),
                    14400000L,
                    14400000L
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts one row into table __cc inside a transaction, holding the timestamp, the content and
     * active flag 0. Any failure is swallowed; endTransaction then rolls back because
     * setTransactionSuccessful was not reached. The database is closed in every case.
     */
    public static void insertConfig(String content, String timeStamp)
    {
        DbManager dbManager = DbManager.getInstance(gameApp);
        try {
            String active = "0";
            dbManager.openDatabaseWithContext();
            dbManager.database.beginTransaction();
            ContentValues cv = new ContentValues();
            cv.put("__ts", timeStamp);
            cv.put("__c", content);
            cv.put("__a", active);
            String insertLog = "YFRemoteConfig[DbManager] insert timeStamp: " + timeStamp + " content: " + content + " active: " + active;
            k.f(insertLog);
            dbManager.database.insert("__cc", null, cv);
            dbManager.database.setTransactionSuccessful();
        } catch (SQLiteDatabaseCorruptException ex) {
            k.f("YFRemoteConfig[DbManager] insert failed");
        } catch (Throwable t) {
            // other failures are ignored
        } finally {
            try {
                if (dbManager.database != null) {
                    dbManager.database.endTransaction();
                }
            } catch (Throwable t) {
            }
            dbManager.closeDatabase();
        }
    }

    /**
     * Stores newTimeStamp as the last request time and returns true only if it is nonzero,
     * preferences are available, and it differs from a nonzero stored value. Example: stored 500
     * and new 500 gives false; new 600 stores 600 and gives true. The stored value then drives the
     * request interval in requestConfig.
     */
    public static boolean isNewRequestTime(long newTimeStamp)
    {
        boolean isNew = false;
        long oldTimeStamp = 0L;
        SharedPreferences prefs = null;
        if (gameApp != null) {
            try {
                prefs = gameApp.getSharedPreferences("yf_cconfig_sharedpreference", 0);
            } catch (Exception e) {
            }
        }
        if (newTimeStamp != 0L && prefs != null) {
            oldTimeStamp = prefs.getLong("cconfig_sp_last_request_time", 0L);
            if (oldTimeStamp != 0L) {
                if (newTimeStamp == oldTimeStamp) {
                    k.f("YFRemoteConfig[imprint] newTimeStamp.equals(oldTimeStamp)");
                    return false;
                }
            }
            isNew = true;
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong("cconfig_sp_last_request_time", newTimeStamp);
            editor.commit();
            return isNew;
        }
        return false;
    }

    /**
     * Stores a nonzero version when it differs from the saved one. A zero version or unavailable
     * preferences leave the saved value unchanged. requestConfig sends the saved value with the
     * next request.
     */
    public static void saveVersion(long version)
    {
        SharedPreferences prefs = null;
        if (gameApp != null) {
            try {
                prefs = gameApp.getSharedPreferences("yf_cconfig_sharedpreference", 0);
            } catch (Exception e) {
            }
        }
        if (version != 0L) {
            if (prefs != null) {
                long oldVersion = prefs.getLong("cconfig_sp_last_version", 0L);
                if (version != oldVersion ||  oldVersion == 0L) {
                    SharedPreferences.Editor editor = prefs.edit();
                    String saveVersionLog = "YFRemoteConfig[imprint]--save version :" + version;
                    k.f(saveVersionLog);
                    editor.putLong("cconfig_sp_last_version", version);
                    editor.commit();
                }
            }
        }
    }

    /**
     * Blocks the calling thread. Through the shared counter, the first three calls (counts 0, 1
     * and 2) wait delaySeconds and resend through sendRequest. Every later call waits 300000 ms,
     * five minutes, and submits a separate POST task instead. An interrupt during the wait
     * abandons the retry.
     */
    public static void retryRequest(RemoteConfig config, String url, String json, int delaySeconds)
    {
        String retryLog = "YFRemoteConfigrequest error " + delaySeconds;
        k.f(retryLog);
        try {
            if (retryCount.getAndIncrement() < 3) {
                Thread.sleep(delaySeconds * 1000);
                String retryCountLog = "YFRemoteConfig request agin num:" + retryCount.get();
                k.f(retryCountLog);
                config.sendRequest(url, json);
            } else {
                Thread.sleep(300000L);
                com.explorestack.protobuf.openrtb.a_2 proxyObj = null;
                try {
                    proxyObj = new com.explorestack.protobuf.openrtb.a_2(27);
                    HttpRequestTask task = new HttpRequestTask("POST", url, json, proxyObj, 8);
                    ThreadPools.executor.submit(task);
                } catch (Exception ignored) {
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Submits a POST of jsonData to url on the shared executor and returns at once. Any error
     * while building or submitting the task is ignored, so the caller gets no signal of it.
     */
    public void sendRequest(String url, String jsonData)
    {
        try {
            k.f("YFRemoteConfig[imprint] one request" + url);
            RequestCallback callback = new RequestCallback(this, url, jsonData, 4);
            HttpRequestTask task = new HttpRequestTask("POST", url, jsonData, callback, 8);
            ThreadPools.executor.submit(task);
        } catch (Exception e) {
        }
    }

    /**
     * Builds a multi-line dump with one line per entry, such as [K] -> a [V] -> followed by the
     * entry's toString. A null map gives an empty string.
     */
    public static String toDebugString(Map<String, ConfigEntry> configMap)
    {
        StringBuffer buffer = new StringBuffer();
        if (configMap != null) {
            for (Map.Entry<String, ConfigEntry> entry : configMap.entrySet()) {
                String key = entry.getKey();
                String value = ((ConfigEntry) entry.getValue()).toString();
                buffer.append("\n[K] -> " + key + " " );
                buffer.append("[V] -> " + value + "\n");
            }
        }
        return buffer.toString();
    }
}
