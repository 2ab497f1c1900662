/*
 * Collects analytics events and user properties for one app id and hands them to
 * AnalyticsUploader, with a static instance as the entry point. Constructing an agent fixes the
 * boot-elapsed baseline, resets the session counter, resolves the device id from two caches or a
 * new UUID, and then either requests an fid or runs recordFirstStart at once. The static track
 * methods route to that instance when it exists, and otherwise push raw records into the
 * uploader's pending queue. Events pass through isEnabled and the disabled-event list, get the
 * persisted super properties merged in, and are saved as typed payloads.
 */
package analytics;

import android.os.SystemClock;

import com.applovin.impl.w8_2;
import com.zenratra.sdk.dataacqu.SystemProps;
import com.zenratra.utils.LogUtils;
import com.ralvalor.unity.game.androidsupport.GameApplication;

import app.core.SdkHelper;
import app.core.TimeManager;
import app.brirezo.EasUtils;
import app.registration.RegistrationHolder;

import analytics2.AnalyticsUploader;
import json.JsonUtil;
import retry.RetryCounter;

import util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明：数据分析SDK核心类,单例模式
 */
public final class DataAgent {

    public final String appId;
    /**
     * Process-wide flags shared by every agent; isEnabled reads initialized, so no event or user
     * property is saved until it is set.
     */
    public static volatile boolean initialized = false;
    public static volatile boolean started = false;
    public static volatile boolean ready = false;
    /**
     * Target of the static track methods; while it is null, they queue EventRecords instead of
     * building payloads.
     */
    public static DataAgent instance;
    public final AppSession config;

    public static ActivityTracker activityTracker;
    public static GameApplication appContext;
    public static com.explorestack.protobuf.openrtb.a_2 initListener;
    public static final HashMap cache = new HashMap();

    /**
     * Guards reads of the stored super properties in getSuperProperties.
     */
    public final Object lock = new Object();

    /**
     * Boot-elapsed baseline in milliseconds, reused from the cache after the first construction;
     * recordFirstStart subtracts it from the current elapsed time.
     */
    public long startElapsed;
    /**
     * Wall-clock time of the last immediate send; recordFirstStart sends again only when more than
     * 2000 ms have passed since it.
     */
    public long lastFlushTime = 0;

    public DataAgent(String appId) {

        this.appId = appId;
        this.config = AppSession.getInstance(appId);

        long startElapsed = SystemClock.elapsedRealtime();
        this.startElapsed = startElapsed;

        // A stored value wins over the one just read, so the baseline stays at the first recorded
        // construction.
        long startElapsed2 = SdkHelper.cacheUtils.getLong("__elapsedRealtime", 0);

        if (startElapsed2 > 0) {
            this.startElapsed = startElapsed2;
        } else {
            SdkHelper.cacheUtils.putLong("__elapsedRealtime", startElapsed);
            LogUtils.d("首次启动记录一下开机时间:" + startElapsed);
        }

        // Resets this app's session counter on every construction.
        SdkHelper.cacheUtils.putInt("__session_id_" + appId, 0);
        SystemProps systemProps = SystemProps.getInstance();
        // The file cache is consulted only when SystemProps reports it usable; otherwise the
        // lookup falls through to RegistrationHolder.
        if (!SystemProps.isCachIsnull) {
            systemProps.__did = SdkHelper.cacheUtils.getString("__did");
        }

        if (StringUtil.isEmpty(systemProps.__did)) {
            systemProps.__did = RegistrationHolder.getCachedValue("__did");

            if (StringUtil.isEmpty(systemProps.__did)) {
                // A new id is a random UUID with its dashes removed, 32 hex characters, written to
                // both stores so later runs find it in either one.
                systemProps.__did = UUID.randomUUID().toString().replace("-", "");
                RegistrationHolder.putCachedValue("__did", systemProps.__did);

                SdkHelper.cacheUtils.put("__did", systemProps.__did);
                LogUtils.d("[YFDataAgent] did is null,create did： " + systemProps.__did);
            }
        } else {
            LogUtils.d("[YFDataAgent] 文件缓存did不为空" + systemProps.__did);
            String didString = RegistrationHolder.getCachedValue("__did");
            // Keeps the two stores in step when only the file cache holds the id.
            if (StringUtil.isEmpty(didString)){
                LogUtils.d("[YFDataAgent] 数据库缓存did为空,复制文件缓存did到数据库缓存");
                RegistrationHolder.putCachedValue("__did", systemProps.__did);

            }
        }
        String fid = SdkHelper.cacheUtils.getString("__fid_" + appId);
        // With no cached fid, first-start recording is left to the callback passed to the request;
        // with one, it runs now.
        if (StringUtil.isEmpty(fid)) {
            EasUtils.requestFidWithCallback(
                    appId,
                    "INIT FID IS NULL", new io.bidmachine.util.viewabilityhandler.a_2(this, 5));

        } else {
            LogUtils.d("[YFDataAgent] fid not null ");
            recordFirstStart();
        }

    }

    // ----------------- 公共 API -----------------

    public static void enqueueEvent(String eventName, JSONObject params) {
        // Every call queues the record in AnalyticsUploader.pendingQueue and logs the queue size
        // before the offer, so a logged size of 3 means this is the fourth waiting record.
        EventRecord record = new EventRecord();
        record.eventName = eventName;
        record.params = params;

        boolean enable = false;
        String flag = null;

        enable = AnalyticsUploader.initialized;
        flag = "Not initialized Even:";

        flag += record.eventName + " caches size:" + AnalyticsUploader.pendingQueue.size();
        LogUtils.d(flag);
        AnalyticsUploader.pendingQueue.offer(record);
    }

    public static void trackJson(String event_name, final String properties) {
        DataAgent agent = instance;
        // Without an instance, unparsable or empty properties become an empty JSON object so a
        // record is still queued; with one, they become null and no event properties are merged.
        if (agent == null) {
            JSONObject json = new JSONObject();
            if (StringUtil.isNotEmpty(properties)) {
                try {
                    json = new JSONObject(properties);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            enqueueEvent(event_name, json);
        } else {
            JSONObject p = null;

            if (StringUtil.isNotEmpty(properties)) {
                try {
                    p = new JSONObject(properties);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            agent.trackEventInternal(event_name, p);
        }
    }

    public static void trackMap(String event_name, final HashMap properties) {
        DataAgent agent = instance;
        if (agent == null) {
            JSONObject json = new JSONObject();

            // The map is converted to a JSONObject on both paths, so queued and tracked events
            // carry the same keys.
            enqueueEvent(event_name, new JSONObject(properties));
        } else {
            agent.doTrackMap(event_name, properties);
        }
    }


    public final void doTrackMap(String event_name, HashMap properties) {
        JSONObject p = new JSONObject(properties);
        trackEventInternal(event_name, p);
    }

    public final boolean isEnabled() {
        if (!initialized) return false;
        // Both the static initialized flag and a config enableFlag of exactly 1 are required; any
        // other flag value disables tracking.
        return config.enableFlag == 1;
    }

    public final void recordFirstStart() {
        // Returns before every step below, including the RetryCounter update, while TimeManager is
        // not initialized; a later call is then needed.
        if (!TimeManager.getInstance().initialized) {
            return;
        }

        long firstStartTime = SdkHelper.cacheUtils.getLong("__first_start_time" + "_" + appId, 0);
        // Zero means no per-app first start time yet; a value under the older key without the app
        // suffix is copied over before a new one is computed.
        if (firstStartTime == 0) {
            long firstStartTime2 = SdkHelper.cacheUtils.getLong("__first_start_time", 0);
            if (firstStartTime2 > 0) {
                LogUtils.d("firstStartTime put:" + firstStartTime2);
                SdkHelper.cacheUtils.putLong("__first_start_time" + "_" + appId, firstStartTime2);
                config.firstStartTime = firstStartTime2;
                RegistrationHolder.putCachedValue(android.support.v4.media.session.g.k("__first_start_time_", appId), String.valueOf(firstStartTime2));
                // Only the main app id reports the first start time as a set-once user property.
                if (appId.equals(SystemProps.getInstance().mainAppId)) {
                    HashMap map = new HashMap();
                    map.put("__first_start_time", firstStartTime2);
                    trackUserProperty("user_setonce", map);
                }
            } else {
                // Computed in seconds from wall time plus TimeManager's lastCheckTime minus the
                // time elapsed since startElapsed; for example 1,000,000 ms now, 5,000
                // lastCheckTime and 3,000 ms elapsed give (1,000,000 + 5,000 - 3,000) / 1000 =
                // 1002.
                long firstStartTime3 = (System.currentTimeMillis() + TimeManager.getInstance().lastCheckTime - (SystemClock.elapsedRealtime() - startElapsed)) / 1000;
                SdkHelper.cacheUtils.putLong("__first_start_time" + "_" + appId, firstStartTime3);
                config.firstStartTime = firstStartTime3;
                RegistrationHolder.putCachedValue(android.support.v4.media.session.g.k("__first_start_time_", appId), String.valueOf(firstStartTime3));
                if (appId.equals(SystemProps.getInstance().mainAppId)) {
                    HashMap map2 = new HashMap();
                    map2.put("__first_start_time", firstStartTime3);
                    trackUserProperty("user_setonce", map2);
                }
            }
        }

        Date mydate = new Date(TimeManager.getInstance().currentTimeMillis());
        // Formatting as yyyyMMdd makes a later day a larger integer, so the comparison below
        // catches the first call of each new day for this app.
        int this_date = Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(mydate));
        int last_date = SdkHelper.cacheUtils.getInt("first_every_day_" + appId);

        if (this_date > last_date) {
            SdkHelper.cacheUtils.putInt("first_every_day_" + appId, this_date);
            // Active days grow by one per new day, and the main app reports an increment of 1
            // through user_add.
            config.activeDays = SdkHelper.incrementCount("activite_days_" + appId);
            if (appId.equals(SystemProps.getInstance().mainAppId)) {
                HashMap map3 = new HashMap();
                map3.put("__activite_days", 1);
                trackUserProperty("user_add", map3);
            }
        }
        // The flag is set before reporting, so first version, reg and store are sent at most once
        // per app id while this cache persists.
        if (!SdkHelper.cacheUtils.getBoolean("first_start_app_" + appId)) {
            SdkHelper.cacheUtils.putBoolean("first_start_app_" + appId, true);
            if (appId.equals(SystemProps.getInstance().mainAppId)) {
                HashMap map4 = w8_2.t("__first_version", SystemProps.getInstance().__current_version);
                map4.put("__reg", SystemProps.getInstance().__reg);
                map4.put("__store", SystemProps.getInstance().__store);
                trackUserProperty("user_setonce", map4);

                //首次启动立即刷新数据
                DataAgent dataAgent = DataAgent.instance;
                if (dataAgent != null) {
                    long currentTimer = System.currentTimeMillis();
                    long timer = currentTimer - dataAgent.lastFlushTime;
                    // Throttles the immediate send to once per 2000 ms; send failures are only
                    // printed, so recording still finishes.
                    if (timer > 2000) {
                        dataAgent.lastFlushTime = System.currentTimeMillis();
                        AnalyticsUploader.getInstance();
                        if (AnalyticsUploader.initialized) {
                            try {
                                AnalyticsUploader.getInstance().scheduleSend();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
        // Failures are logged without stopping the caller.
        try {
            RetryCounter.update(appId);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    // ----------------- 内部实现 -----------------

    public final void trackEventInternal(String eventName, JSONObject properties) {
        // Checks run in order: enabled, non-empty name, not in the config's disabled list; any
        // failure drops the event with only a log line.
        if (!isEnabled()) {
            LogUtils.d("app enable:" + isEnabled());
            return;
        }

        if (StringUtil.isEmpty(eventName)) {
            LogUtils.d("eventName is NULL");
            return;
        }

        if (config.disabledEvents.contains(eventName)) {
            LogUtils.d("disable event:" + eventName);
            return;
        }


        JSONObject builtProps = new JSONObject();
        try {
            TimeZone tz = TimeZone.getDefault();
            JSONObject superProperties = getSuperProperties();
            // Super properties are merged first and event properties second, so precedence between
            // equal keys follows JsonUtil.mergeJSONObject; a failure here is ignored and the event
            // goes on without them.
            JsonUtil.mergeJSONObject(superProperties, builtProps, tz);
        } catch (Exception e) {
        }

        if (properties != null) {
            try {
                TimeZone tz = TimeZone.getDefault();
                JsonUtil.mergeJSONObject(properties, builtProps, tz);
            } catch (Exception e) {
                LogUtils.d("mergeJSONObject" + e.getMessage());
            }
        }

        // The payload carries the app id, the event name and the merged properties, and is tagged
        // "event" before saveData.
        EventPayload payload = new EventPayload();
        payload.sessionId = appId;
        payload.userId = eventName;
        payload.extras = builtProps;

        AnalyticsUploader uploader = AnalyticsUploader.getInstance();
        payload.dataType = "event";
        uploader.saveData(payload);
    }


    /**
     * Saves a user property operation such as user_setonce or user_add for this app; the operation
     * name goes in the payload's appId field and the data type is "user".
     */
    public final void trackUserProperty(String type, Map properties) {

        JSONObject p = null;
        if (properties != null) {
            p = new JSONObject(properties);
        }

        // The map is converted before the enabled check, but nothing is saved when tracking is off
        // or no map was given.
        if (!isEnabled()) {
            LogUtils.d("app enable:" + isEnabled());
            return;
        }

        if (p == null || StringUtil.isEmpty(p.toString())) {
            LogUtils.e("User properties not null");
            return;
        }

        EventPayload payload = new EventPayload();
        payload.sessionId = appId;
        payload.appId = type;
        payload.extras = p;
        AnalyticsUploader uploader = AnalyticsUploader.getInstance();
        payload.dataType = "user";
        uploader.saveData(payload);
    }


    public final JSONObject getSuperProperties() {
        // Each call returns a fresh object: the JSON stored under __super_pros plus the app id,
        // with no separator, or an empty object when nothing is stored or the text does not parse.
        synchronized (lock) {

            JSONObject __super = new JSONObject();
            String string = SdkHelper.cacheUtils.getString("__super_pros" + appId);

            if (string == null) return __super;

            try {
                return new JSONObject(string);
            } catch (JSONException e) {
                e.printStackTrace();
                return __super;
            }
        }
    }

}
