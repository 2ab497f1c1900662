/*
 * Keeps an in-memory map of configuration entries, built from XML resource defaults overlaid by
 * the newest server payload stored in a local database, and serves lookups from it under a
 * read-write lock. initialize loads that map, then starts a server request either at once (when
 * given an Activity) or on the first activity start seen by a lifecycle tracker; a timer repeats
 * the request every refreshIntervalMs. Responses go through handleResponse to applyConfigJson,
 * which records version and update time in shared preferences, stores new data as an inactive
 * database row and, depending on the gate, notifies the callback or runs an update. Entries reach
 * configMap only when activate (via handleActiveEvent code 3) or initialize rebuilds it, in both
 * cases staging XML defaults in pendingEntries before database entries overwrite them.
 */
package app.remoteconfig;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.regex.Pattern;

import util.HttpClient;
import util.Logger;
import util.ConfigProvider;
import storage.PrefsHelper;
import storage.DbManager;
import model.ConfigRow;
import model.ConfigEntry;
import abtest.ABTestManager;
import update.ConfigUpdater;
import log.Logger2;
import callback.ConfigCallback;
import callback.ConfigListener;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * RemoteConfig is a singleton responsible for fetching remote configuration values,
 * activating them and caching them locally for later use.
 */
public class RemoteConfig {
    /**
     * Keys must start with a letter or underscore followed by 1 to 255 letters, digits or
     * underscores, so matches() accepts lengths 2 to 256: "ab_1" passes, while a one-character key
     * such as "a" fails. Only XML default keys are checked against it; database keys are not.
     */
    public static final Pattern keyPattern = Pattern.compile("^[a-zA-Z_][a-zA-Z0-9_]{1,255}");
    // Application context
    private static Context appContext;
    /**
     * Guards the static maps; being reentrant lets activate hold the write lock while
     * loadXmlDefaults and loadDatabaseConfig acquire it again on the same thread.
     */
    private final ReadWriteLock lock;

    // retry mechanism variable
    private static volatile AtomicInteger whileCount = new AtomicInteger(0); // To track retry attempts

    /**
     * Must be positive for loadXmlDefaults to parse anything; at zero, XML defaults are skipped
     * and configMap holds only database entries.
     */
    private int xmlResId;  // Resource id of the xml defaults

    // Whether remote config is enabled
    public static boolean enabled = true;
    /**
     * Decides in applyConfigJson whether newly stored data triggers runRemoteUpdate at once
     * (check() true) or only callback.onUpdated; it must also be set for activate to call
     * onActivated and for setAbTestCallback to store a listener.
     */
    private Gate gate;
    /**
     * Receives onUpdated and onActivated, but only while a gate is also set.
     */
    private ConfigCallback callback;

    // ab test
    private boolean abTestEnabled = false;
    /**
     * Passed to ABTestManager.initABTest when the initial request starts, so it only takes effect
     * if set before that moment.
     */
    private ConfigListener abTestCallback;

    public synchronized void setAbTestEnabled(boolean abTestEnabled) {
        this.abTestEnabled = abTestEnabled;
    }

    /**
     * Stores the listener only if A/B testing is already enabled and a gate is set, so callers
     * need setAbTestEnabled(true) and setGate first; otherwise the call has no effect.
     */
    public synchronized void setAbTestCallback(ConfigListener callback) {
        if(!abTestEnabled) {
            Logger.log("YFRemoteConfigabetst  disable");
            return;
        }
        if(gate != null){
            this.abTestCallback = callback;
        }
    }

    // Private store
    private static Map configMap = new HashMap();
    /**
     * Collects every valid XML default by key; entries are added on each XML load and nothing in
     * this class removes them.
     */
    private static Map xmlDefaults = new HashMap();
    /**
     * Staging map: XML defaults land here first, database entries overwrite matching keys, then
     * loadDatabaseConfig copies it into configMap and clears it.
     */
    private static Map pendingEntries = new HashMap<>();

    // Whether the initial config request was started
    private volatile boolean configRequested = false;

    // Private constructor
    private RemoteConfig() {
        // Fair mode grants the lock roughly in arrival order, so a steady stream of getConfigValue
        // readers cannot hold off a rebuild indefinitely.
        lock = new ReentrantReadWriteLock(true);
    }

    /**
     * Request configuration from server. If the request fails, it is retried.
     * @param reqUrl The URL of the configuration server.
     * @param postData The data to send in the request.
     */
    private void sendRequest(final String reqUrl, final String postData) {
        try {
            Logger.log("YFRemoteConfig[imprint] one request" + reqUrl);
            // A 200 reply goes to handleResponse with code 1, any other status is retried after 20
            // seconds, and a transport failure after 60 seconds; retryRequest decides whether that
            // retry is another sendRequest or the fallback attempt.
            HttpClient.post(reqUrl, null, postData, false,
                    new HttpClient.Callback() {
                        @Override
                        public void onSuccess(HttpClient.Response response) {
                            Logger.log("YFRemoteConfig request config onSuccess code："+response.code);
                            if (response.code != 200) {
                                retryRequest(reqUrl,postData,20);
                                return;
                            }
                            String respse = null;
                            respse = HttpClient.toText(response.body);
                            Logger.log("YFRemoteConfig request config onSuccess respse："+respse );
                            // Goes through the singleton, which is this same object since the
                            // constructor is private and only InstanceHolder creates it.
                            RemoteConfig.getInstance().handleResponse(1,respse);
                        }
                        @Override
                        public void onFailure(HttpClient.Response response) {
                            Logger.log("YFRemoteConfig[imprint] fail:" + response.message +
                                    " code:" + response.code + " " + response.body);
                            retryRequest(reqUrl,postData,60);
                        }
                    }
            );
        } catch (Exception e) {

        }
    }

    private void sendFallbackRequest(String requestUrl, String postData) {
        // 发起第二次请求
        try {
            // Unlike sendRequest, every reply here is passed to handleResponse whatever its status
            // code, and a failure is only logged, so no further retries follow this attempt.
            HttpClient.post(requestUrl, null, postData, false,
                    new HttpClient.Callback() {
                        @Override
                        public void onSuccess(HttpClient.Response response) {
                            String respse = null;
                            respse = HttpClient.toText(response.body);
                            Logger.log("YFRemoteConfigrequest2 code:" + response.code +
                                    "\n reponse:" + respse);
                            RemoteConfig.getInstance().handleResponse(1,respse);
                        }
                        @Override
                        public void onFailure(HttpClient.Response response) {
                            Logger.log("YFRemoteConfig[imprint] request2 fail:" + response.message +
                                    " code:" + response.code + " " + response.body);
                        }
                    }
            );
        } catch (Exception e) {
        }
    }

    /**
     *  保存config 数据的版本号
     * @param newVersion 最新的版本号
     * @return 是否与上次不同并已存储
     */
    private boolean saveVersion(long newVersion){
        SharedPreferences sp =  PrefsHelper.getPreferences(appContext);
        // A zero version or missing preferences store nothing; a version equal to the stored
        // non-zero one also returns false. Example: stored 7 and new 7 returns false, while new 8
        // overwrites it and returns true.
        if(newVersion == 0 || sp == null){ return  false;}

        long config_lastVersion = sp.getLong("cconfig_sp_last_version", 0);

        if(config_lastVersion != 0 && newVersion == config_lastVersion) {
            return false;
        }
        SharedPreferences.Editor sp_editor = sp.edit();
        //此时 update 接口server端返回的时间戳与本地存储的时间戳不一样，或者是本地无存储的时间戳(第一次来)，
        //本地存储的时间戳以server端返回为准
        Logger.log("YFRemoteConfig[imprint]--save version :" + newVersion);
        sp_editor.putLong("cconfig_sp_last_version",newVersion);
        // commit() writes to disk before returning, unlike apply().
        sp_editor.commit();
        return true;
    }
    /**
     * Convert a map to string for easier debugging.
     * @param map The map to convert.
     * @return The string form of the map.
     */
    private String dumpMap(Map map) {
        // Builds one "[K] -> key [V] -> value" line per entry for logging; a null map yields an
        // empty string.
        StringBuffer buffer = new StringBuffer();
        if (map != null) {
            Iterator iter = map.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                Object key = entry.getKey();
                Object val = entry.getValue();
                buffer.append("\n[K] -> " + key + " ");
                buffer.append("[V] -> " + val.toString() + "\n");
            }
        }
        return buffer.toString();
    }

    /**
     * Retry a failed configuration request.
     * @param reqUrl The URL of the configuration server.
     * @param postData The data to send in the request.
     * @param time The delay in seconds before the next retry.
     */
    private void retryRequest(String reqUrl,String postData,int time) {
        Logger.log("YFRemoteConfigrequest error " + time);
        try {
            // whileCount is static, shared by every request path and only incremented in this
            // class: returned values 0, 1 and 2 lead to a sleep of time seconds and another
            // sendRequest, and from 3 on each call waits five minutes and sends one fallback
            // request.
            int count = whileCount.getAndIncrement();
            if (count < 3) {
                // Blocks the calling thread; 1000 * time turns the seconds argument into
                // milliseconds, e.g. 20 becomes 20000.
                Thread.sleep(1000 * time);
                Logger.log("YFRemoteConfig request agin num:" + whileCount.get());
                sendRequest(reqUrl, postData);
            } else {
                // 1000 * 60 * 5 = 300000 ms, five minutes.
                Thread.sleep(1000 * 60 * 5);
                sendFallbackRequest(reqUrl,postData);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Activate the configuration values which have been fetched.
     * @param success Whether the configuration fetch was successful or not.
     */
    private void activate(Boolean success) {
        try {
            // Holding the write lock across both loads keeps readers from seeing configMap between
            // the XML reload and the database merge.
            this.lock.writeLock().lock();
            if (success) {
                // Reload the xml defaults and merge the latest config from the database
                loadXmlDefaults(appContext, xmlResId);
                DbManager instance = DbManager.getInstance(appContext);
                ConfigRow lastRow = instance.queryLatest();
                loadDatabaseConfig(lastRow);
                Logger.log("YFRemoteConfigactive new __ts success");
                // onActivated fires only when both a gate and a callback have been set.
                if(gate != null && callback != null)
                    callback.onActivated();
            }
        } catch (Exception e) {
        } finally {
            this.lock.writeLock().unlock();
        }

    }

    /**
     * Initialize and request configuration from server for the first time.
     */
    private void requestInitialConfig() {
        try {
            final JSONObject jsonReq = ConfigProvider.loadParams(appContext);
            // The empty id is only written to a log line by sendOnlineRequest.
            String preRequestAppId = "";
            // This first request honours the four-hour interval check; the timer created next
            // reuses the same JSONObject, skips that check, and is created even when this request
            // was held back.
            sendOnlineRequest(jsonReq,preRequestAppId,false);
            //定时重新在线参数
            if(jsonReq != null)
                scheduleRequest(jsonReq, preRequestAppId);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Get the singleton instance of the RemoteConfig.
     * @return The singleton instance of the RemoteConfig.
     */
    public static RemoteConfig getInstance() {
        // Holder idiom: INSTANCE is created when InstanceHolder is first initialised, which the
        // JVM does once and thread-safely on the first call here.
        return InstanceHolder.INSTANCE;
    }

    /**
     * Send a request with given data.
     * @param jsonReq The data to send in the request.
     * @param preUrl The app id of the request.
     * @param isFromTimer Whether the request is triggered by the timer, which skips the interval check.
     */
    private void sendOnlineRequest(final JSONObject jsonReq, String preUrl,final boolean isFromTimer) {
        // Without parameters no request is made at all.
        if(jsonReq == null){
            return;
        }
        String requestUrl = preUrl;
        long last_updatetime = 0; //与服务器最后更新的时间
        long last_version= 0; //与服务器最后更新的版本号
        boolean locked = false;
        try{
            SharedPreferences sharedPreferences = PrefsHelper.getPreferences(appContext);
            // Both stored values are written by applyConfigJson through saveVersion and
            // updateRequestTime; if reading preferences throws, the catch leaves locked false, so
            // the request still goes out with whatever fields were already added.
            last_version = sharedPreferences
                      .getLong("cconfig_sp_last_version", 0);
            last_updatetime = sharedPreferences
                    .getLong("cconfig_sp_last_request_time", 0);
            locked = canRequestNow(last_updatetime); //是否还在请求间隔时间内
            jsonReq.put("version", last_version);
            jsonReq.put("before_update_time", last_updatetime);

            jsonReq.put("config_version",RemoteConfig.getVersion());
        }catch (Exception e){
            Logger.log("YFRemoteConfig[imprint] get version time fail" +e.getMessage());
        }

        try {
            Logger.log("YFRemoteConfig[imprint] send request. appid: " + requestUrl);
            // inland, set from the APP_INLAND flag in initialize, selects which of the two
            // endpoints receives the request.
            String reqUrl = inland?"https://config-cn.example/param/v1/": "https://config.example/param/v1/" ;
            Logger.log("YFRemoteConfig[imprint] request url:"  + reqUrl  + " reqData:" +jsonReq.toString());
            // Timer runs bypass the interval check, so each periodic refresh sends a request.
            if(isFromTimer){
                Logger.log("YFRemoteConfig[imprint] 当前属于倒计时请求，不过滤间隔时间");
                locked = false;
            }
            if(locked ){
                Logger.log("YFRemoteConfig[imprint] 不能请求在线配置，还在间隔时间内 ");
                return;
            }
            sendRequest(reqUrl,jsonReq.toString());

        } catch (Exception e) {
            Logger.log("YFRemoteConfig[imprint] fail" +e.getMessage());
        }
    }
    public static String getVersion() {
        return "1.0.7";
    }

    public static boolean inland = false;

    /**
     * 4 * 60 * 60 * 1000 = 14,400,000 ms, four hours, computed in int range before widening to
     * long.
     */
    public static long refreshIntervalMs = 4 * 60 * 60 * 1000;

    /**
     * Periodically request the online params again.
     * @param jsonReq The data to send in the request.
     * @param preUrl The app id of the request.
     */
    private void scheduleRequest(final  JSONObject jsonReq,final String preUrl) {
        Logger.log("TEST--再次获取在线配置的间隔时间"+refreshIntervalMs);
        // Each call creates its own Timer thread; the first run comes after one full interval
        // rather than immediately, and later runs follow at a fixed delay.
        Timer timer = new Timer();//实例化Timer类
        timer.schedule(new TimerTask(){
            public void run(){
                Logger.log("TEST--重新请求在线参数=======================");
                sendOnlineRequest(jsonReq,preUrl,true);
            }
        }, refreshIntervalMs,refreshIntervalMs);
    }

    /**
     * 处理云端配置数据，与xml默认配置合并后生效
     */
    private void loadDatabaseConfig(ConfigRow item) {
        Logger.log("YFRemoteConfig初始化数据库操作");
        // 加载数据库
        // 获取所有的entry
        String preUrl = item != null ? item.content : "";
        // The row content is parsed as a JSON array whose elements are JSON object strings; k
        // becomes the key, v the value, and t, e and g are copied to extraT, extraE and extraG.
        String jsonString = preUrl;
        if (item != null) {
            try {
                this.lock.writeLock().lock();
                if (!TextUtils.isEmpty(jsonString)) {
                    JSONArray jsonArray = new JSONArray(jsonString);
                    for (int i = 0, size = jsonArray.length(); i < size; i++) {
                        JSONObject jsonObject = new JSONObject(jsonArray.getString(i));
                        String key = "";
                        try {
                            ConfigEntry entry = new ConfigEntry();
                            if (jsonObject.has("k")) {
                                key = jsonObject.getString("k");
                                entry.key = key;
                            }
                            if (jsonObject.has("v")) {
                                entry.value = jsonObject.getString("v");
                            }
                            if (jsonObject.has("t")) {
                                entry.extraT = jsonObject.getString("t");
                            }
                            if (jsonObject.has("e")) {
                                entry.extraE = jsonObject.getString("e");
                            }
                            if (jsonObject.has("g")) {
                                entry.extraG = jsonObject.getString("g");
                            }
                            // An element with no k, or an empty one, is dropped; a later element
                            // with the same key replaces an earlier one and any XML default.
                            // Example: XML color=red, then {"k":"color","v":"blue"} leaves
                            // color=blue.
                            if (!TextUtils.isEmpty(key)) {
                                pendingEntries.put(jsonObject.getString("k"), entry);
                            }
                        } catch (Exception e) {
                            Logger.log("YFRemoteConfig[active] new __ts active false");
                        }
                    }
                }
                Logger.log("YFRemoteConfigxml默认配置与在线参数合并后的配置:" + dumpMap(pendingEntries));
                // Replacing rather than merging means a key present in neither source disappears
                // from lookups.
                configMap.clear();
                configMap.putAll(pendingEntries);
                pendingEntries.clear();
                Logger.log("YFRemoteConfig[active] new __ts active success i");
            } catch (Exception e) {
                // If the array or one of its elements cannot be parsed, the swap above is skipped:
                // configMap keeps its previous contents and pendingEntries keeps the staged
                // entries for the next rebuild.
                Logger.log("YFRemoteConfig[active] new __ts active false");
            } finally {
                this.lock.writeLock().unlock();
            }
        } else {
            try {
                // With no stored row, configMap becomes exactly the staged XML defaults, or empty
                // if none were staged.
                Logger.log("YFRemoteConfig远程数据为空，加载本地xml默认配置");
                this.lock.writeLock().lock();
                configMap.clear();
                configMap.putAll(pendingEntries);
                pendingEntries.clear();
                Logger.log("YFRemoteConfig[active] new __ts active success ii");
            } catch (Exception e) {
            } finally {
                this.lock.writeLock().unlock();
            }
        }

    }

    /**
     * Load configurations from xml resource file.
     * @param context The application context.
     * @param xmlResId The resource ID of the xml file.
     */
    private void loadXmlDefaults(Context context, int xmlResId) {
        Logger.log("YFRemoteConfig初始化xml操作");

        // A missing context or non-positive resource id skips parsing entirely, leaving
        // pendingEntries as it was.
        if (context != null && xmlResId > 0) {
            try {
                this.lock.writeLock().lock();
                // 加载xml数据
                XmlPullParser xmlParser = context.getResources().getXml(xmlResId);
                String tagName = null;
                String keyName = null;
                String valueName = null;
                // Parsed as a small state machine: START_TAG remembers the latest tag name, TEXT
                // stores the text as keyName or valueName depending on that tag, and the closing
                // entry tag commits the pair. keyName and valueName carry over between entries, so
                // each commit uses the latest key and value text seen. Example:
                // <entry><key>color</key><value>red</value></entry> yields color=red.
                int event = xmlParser.getEventType();
                while (event != XmlPullParser.END_DOCUMENT) {
                    switch (event) {
                        case XmlPullParser.START_DOCUMENT:
                            Logger.log("YFRemoteConfigxml解析开始");
                            break;

                        case XmlPullParser.START_TAG:
                            tagName = xmlParser.getName();
                            break;

                        case XmlPullParser.END_TAG:
                            if (xmlParser.getName().equals("entry")) {
                                // The pattern is checked on the trimmed key but the untrimmed key
                                // is stored, so " color " passes and is stored with its spaces.
                                if (keyName != null && valueName != null && keyPattern.matcher(keyName.trim()).matches()) {
                                    xmlDefaults.put(keyName, valueName);
                                    ConfigEntry entry = new ConfigEntry();
                                    entry.key = keyName;
                                    entry.value = valueName;
                                    pendingEntries.put(keyName, entry);
                                }
                            }
                            break;

                        case XmlPullParser.TEXT:
                            if ("key".equals(tagName)) {
                                keyName = xmlParser.getText();
                            } else if ("value".equals(tagName)) {
                                valueName = xmlParser.getText();
                            }
                            break;
                    }
                    event = xmlParser.next();
                }
                Logger.log("YFRemoteConfigxmlentyMap 当前默认配置:" + dumpMap(pendingEntries));
            } catch (XmlPullParserException e) {
                e.printStackTrace();
                Logger.log("YFRemoteConfig[xmlLoad] xml load fail");
            } catch (IOException e) {
                e.printStackTrace();
                Logger.log("YFRemoteConfig[xmlLoad] xml load fail");
            } finally {
                this.lock.writeLock().unlock();
            }

        }
    }

    /**
     * Save server data to database for later use.
     * @param jsonData The configuration data in json format.
     * @param newTimeStamp The timestamp of the configuration data.
     * @param active Activation status.
     */
    private void saveToDatabase(String jsonData, String newTimeStamp, String active) {
        // Each call inserts a new row into __cc; nothing here updates or deletes earlier rows.
        DbManager dbManager = DbManager.getInstance(appContext);
        try {
            dbManager.openDatabase();
            dbManager.database.beginTransaction();

            ContentValues values = new ContentValues();
            values.put("__ts", newTimeStamp);
            values.put("__c", jsonData);
            values.put("__a", active);

            Logger.log("YFRemoteConfig[DbManager] insert timeStamp: " + newTimeStamp + " content: " +
                     jsonData + " active: " + active);

            dbManager.database.insert("__cc", null, values);
            // Only once this is reached does endTransaction commit; an exception before it makes
            // endTransaction roll the insert back, and all errors are swallowed so the caller
            // cannot tell which happened.
            dbManager.database.setTransactionSuccessful();
        } catch (SQLiteDatabaseCorruptException e) {
            Logger.log("YFRemoteConfig[DbManager] insert failed");
        } catch (Throwable e) {
        } finally {
            try {
                if (dbManager.database != null) dbManager.database.endTransaction();
            } catch (Throwable e) {
            }
            // Runs whether or not opening or inserting succeeded.
            dbManager.close();
        }
    }

    /**
     * 与服务器上次更新的时间戳 如果与本地不一样 说明有更新，并存储为在线参数最后请求更新的时间
     * @param updateTime 服务器返回的更新时间
     * @return 是否有更新并已存储
     */
    private boolean updateRequestTime(long updateTime){
        SharedPreferences sp =  PrefsHelper.getPreferences(appContext);
        // Zero or missing preferences return false, which makes applyConfigJson stop; a value
        // equal to the stored non-zero one returns false too. Example: stored 5000 and server 5000
        // returns false, while server 5100 is stored and returns true.
        if(updateTime == 0 || sp == null){ return  false;}

        long config_updateTime = sp.getLong("cconfig_sp_last_request_time", 0);
        if(config_updateTime != 0 && updateTime == config_updateTime) {
            Logger.log("YFRemoteConfig[imprint] newTimeStamp.equals(oldTimeStamp)");
            return false;
        }
        SharedPreferences.Editor sp_editor = sp.edit();
        sp_editor.putLong("cconfig_sp_last_request_time",updateTime);
        sp_editor.commit();
        return true;
    }

    /**
     * 当前时间是否还在请求间隔时间内
     * @param last_time 最后请求时间
     * @return 还在间隔时间内时为true
     */
    private boolean canRequestNow(long last_time){
        // Returns true while a new request is still blocked: the stored time plus 14400 seconds
        // (four hours) is compared with current epoch seconds, so the stored value is treated as
        // seconds. Example: stored 1000 blocks until 15400; a stored 0 returns false for any
        // current clock.
        long requestime = last_time + 14400L; //4小时请求一次
        long currentime = System.currentTimeMillis() / 1000;
        boolean needlock = currentime < requestime;
        Logger.log("YFRemoteConfig[imprint] 下一次在线参数可以请求的时间 requestime: "+requestime + " currentime:"+currentime + " 当前时间是否小于下次能够请求时间："+ needlock);
        return needlock;
    }
    /**
     * Handle response according to its result.
     * @param code The response code.
     * @param responseData The response data.
     */
    public void handleResponse(int code, String responseData) {
        // Only code 1, which both request paths pass, is acted on; other codes are ignored.
        if (code == 1) {
            applyConfigJson(responseData);
        }
    }

    /**
     * Handle activation event according to its result.
     * @param code The event code.
     * @param active The activation status.
     */
    public void handleActiveEvent(int code, boolean active) {
        // Code 3 with active true rebuilds configMap through activate; false or any other code
        // changes nothing.
        if (code == 3) {
            activate(active);
        }
    }

    /**
     * Initialize the configuration with null check.
     * @param context The context to use.
     */
    public void initialize(Context context) {
        // Check if the config is enabled first
        if (!enabled) return;
        if(context == null) return;
        // appContext is set only by the first call; later contexts are not stored but are still
        // used below for the A/B init and tracker registration.
        if(appContext == null)
            appContext = context;
        inland = ConfigProvider.getFlag(context, "APP_INLAND");
        // XML defaults must be staged before loadDatabaseConfig, which moves them into configMap
        // beneath any stored server values.
        loadXmlDefaults(appContext, xmlResId);//xml的 默认配置都加载到pendingEntries
        DbManager instance = DbManager.getInstance(appContext);
        ConfigRow lastRow = instance.queryLatest();


        Logger.log("YFRemoteConfig--cconfig version:" + getVersion()+ " isInland是否使用国内地址:" +inland);
        if (lastRow != null)
            Logger.log("YFRemoteConfigentyOne __a：" + lastRow.active +" __c"+ lastRow.content +" __ts"+lastRow.timestamp);//加载本地数据
        loadDatabaseConfig(lastRow);  //处理完成后赋值给configMap
        if (context instanceof Activity) {
            Logger.log("YFRemoteConfigcontext instanceof Activity");
            // configRequested makes the initial request and A/B init happen once per instance,
            // whether triggered here or by ForegroundTracker.
            if(configRequested){return;}
            configRequested = true;
            Logger.log("YFRemoteConfigActivity init 开始请求配置");
            try {
                if(abTestEnabled) {
                    ABTestManager.initABTest(context, abTestCallback);
                } else {
                    Logger.log("YFRemoteConfig 当前abTest未打开");
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger2.error("YFRemoteConfig YFABTest.initABTest error " + e.getMessage());
            }
            requestInitialConfig();
        } else {
            Logger.log("YFRemoteConfigcontext instanceof not Activity");
            // With a non-Activity context the request waits for the first onActivityStarted; the
            // tracker is registered at most once per instance.
            if (lifecycleTracker == null) {
                lifecycleTracker = new ForegroundTracker();
                ((Application)context.getApplicationContext()).registerActivityLifecycleCallbacks(lifecycleTracker);
            }
        }
    }

    private ForegroundTracker lifecycleTracker;


    /**
     * Process the configuration JSON data.
     * @param jsonString The JSON string containing the configurations.
     */
    public void applyConfigJson(String jsonString) {
        if(TextUtils.isEmpty(jsonString))
            {return;}
        try {
            // The write lock covers the whole update, including the database write and
            // runRemoteUpdate, so getConfigValue callers block until it returns; early returns
            // still unlock in finally.
            this.lock.writeLock().lock();
            JSONObject jrsp = new JSONObject(jsonString);

            if(jrsp.has("version"))
            {
                // The version is stored whenever present, even when the update-time check below
                // stops processing.
                saveVersion(jrsp.getLong("version"));
            }

            long update_time = 0;
            if(jrsp.has("updateTime"))
            {
                update_time =jrsp.getLong("updateTime");
            }
            // An absent or zero updateTime, or one equal to the stored value, ends processing
            // here, so an unchanged payload is not stored twice.
            if(!updateRequestTime(update_time))
            {
                return;
            }

            // this is jsonData
            String dataStr = "";
             if(jrsp.has("data")){
                 dataStr = jrsp.getString("data");
             }
            String newTimeStamp = String.valueOf(update_time);
            // newTimeStamp cannot be empty at this point because update_time passed the non-zero
            // check, so only an empty data field skips storing.
            if(!TextUtils.isEmpty(dataStr) && !TextUtils.isEmpty(newTimeStamp)) {
                // Stored with active flag "0"; nothing in this method puts the data into
                // configMap, which happens when activate or initialize rebuilds it.
                saveToDatabase(dataStr, newTimeStamp, "0"); //存入数据库
                DbManager.getInstance(appContext).notifyChanged();
                // gate.check() runs for this log line and again for the branch below, so it may be
                // called twice per update.
                Logger.log("YFRemoteConfigget new config success:"+(gate != null && gate.check()));
                // With no gate the data is stored but neither the callback nor an update runs.
                if(gate != null){
                    if(!gate.check()){
                        //延迟生效
                        if(callback != null)
                            callback.onUpdated(); //标记已updated
                    }else{
                        //立即激活
                        this.runRemoteUpdate();
                    }
                }
            }
        } catch (Exception e) {
            Logger.log("YFRemoteConfig apply config fail " + e.getMessage());
        } finally {
            this.lock.writeLock().unlock();
        }
    }

    public void runRemoteUpdate(){
        if (!enabled) {
            Logger.log("YFRemoteConfigremote __ts disable");
            return;
        }

        // Requires initialize to have set appContext; any exception from ConfigUpdater is
        // swallowed.
        if (appContext == null) {
            Logger.log("YFRemoteConfigUMRemoteConfig did not init");
            return;
        }

        try {
           ConfigUpdater configUpdate = new ConfigUpdater(appContext);
           configUpdate.run();
        } catch (Exception e) {
        }
    }

    /**
     * Set a gate for conditional invocation.
     * @param gate The gate object controlling config update and callback invocation.
     */
    public synchronized void setGate(Gate gate) {
        // Check if the config is enabled first
        if (!enabled) {
            Logger.log("YFRemoteConfigremote __ts disable");
            return;
        }

        // Null is ignored, so a gate once set cannot be cleared through this method.
        if(gate != null)
            this.gate = gate;


    }



    /**
     * Build a callback for conditional invocation
     * @param callback The callback object controlling onActivated and onUpdated callback invocation.
     */
    public synchronized void setCallback(ConfigCallback callback) {
        // Check if the config is enabled first
        if (!enabled) {
            Logger.log("YFRemoteConfigremote __ts disable");
            return;
        }

        // Null is ignored, so a callback once set cannot be cleared through this method.
        if(callback != null)
            this.callback = callback;

    }

    public String getAbValue(String key) {
        // Returns null whenever A/B testing is disabled, without touching ABTestManager.
        return abTestEnabled ? ABTestManager.getInstance().getValue(key) : null;
    }

    /**
     * Get the value of the specific key.
     * @param key The key to get the value for.
     * @return The value corresponding to the key or null.
     */
    public String getConfigValue(String key) {
        // Check if the config is enabled first
        if (!enabled) {
            Logger.log("YFRemoteConfigremote __ts disable");
            return null;
        }

        // Lookups return null when disabled, before initialize has set appContext, or when the key
        // is absent from configMap.
        if (appContext == null) {
            Logger.log("YFRemoteConfigUMRemoteConfig did not init");
            return null;
        }
        try {

            // The read lock lets lookups run in parallel but waits for any rebuild holding the
            // write lock.
            this.lock.readLock().lock();
            ConfigEntry tmp = (ConfigEntry) configMap.get(key);
            return tmp != null ? tmp.value : null;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.lock.readLock().unlock();
        }
        return null;
    }

    /**
     * Counts started activities and starts the initial config request on the first
     * onActivityStarted, reading configRequested and the A/B settings of the enclosing instance.
     */
    public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
        private int activityCount = 0;
        private long resumedTime = 0;
        private long foregroundStartTime = SystemClock.elapsedRealtime();

        ForegroundTracker() {
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            activityCount++;
            // Request config on the first activity start
            if(!configRequested) {
                configRequested = true;
                Logger.log("YFRemoteConfigonActivityStarted 开始请求配置");
                try {
                    if(abTestEnabled) {
                        ABTestManager.initABTest(appContext, abTestCallback);
                    } else {
                        Logger.log("YFRemoteConfig 当前abTest未打开");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger2.error("YFRemoteConfig YFABTest.initABTest error " + e.getMessage());
                }
                requestInitialConfig();
            }

            // Marks the start of a foreground period whenever the count goes from 0 to 1.
            if (activityCount == 1) {
                foregroundStartTime = SystemClock.elapsedRealtime();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityCount--;
            // Clamped at zero so a stop without a matching start seen here, such as for an
            // activity started before registration, cannot drive the count negative.
            if (activityCount < 0) {
                activityCount = 0;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    /**
     * Its static initializer runs on first access from getInstance, creating the only instance.
     */
    public abstract static class InstanceHolder {
        private static final RemoteConfig INSTANCE = new RemoteConfig();
    }
}
