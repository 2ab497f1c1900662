/*
 * Entry point of the analytics tracker. initWithConfig reads the app id from the manifest.
 * getInstance runs the one-time setup (cache, Config, uploader, network monitor, lifecycle
 * tracker, calibration callback) and then creates one agent per appId. Each agent makes sure a
 * device id exists, obtains a fid, and calls startSession. startSession sends first-start and
 * daily-active user data only after time calibration; the calibration callback calls it again for
 * every agent. track and sendUserJson wrap data in an Event and hand it to EventUploader.
 * ActivityTracker sends a single launch event, and sends "eas_app_end" with the play time when the
 * last visible activity stops.
 */
package analytics.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import com.zenratra.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import analytics.EventUploader;
import app.core.CacheManager;
import app.core.CalibrationManager;
import app.core.DbCache;
import app.core.DeviceInfo;
import app.core.DeviceRegistrar;
import app.core.FidManager;
import app.core.JsonUtils;
import app.core.Md5Util;
import app.core.NetworkMonitor;
import app.core.PreferenceHelper;
import app.core.RemoteConfig;
import app.core.StringUtils;
import callback.InitListener;
import callback.ReportCallback;
import startup.StartupTasks;

public class DataAgent {

    /**
     * Keeps weak references to activities between start and stop. The count of tracked activities
     * marks the start of a foreground period and the moment the app leaves the foreground.
     */
    public static class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        private final List activeActivities = new ArrayList();
        /**
         * elapsedRealtime at the start of the current foreground period; reportPlayTime reads it
         * too.
         */
        public static long foregroundStartTime = 0;
        /**
         * Wall-clock ms of the last pause-triggered flush, used to throttle flushes to one per 15
         * s.
         */
        private long lastPauseReport = 0L;

        ActivityTracker() {
            // Gives the first foreground period a start even if no onActivityStarted is seen for
            // it.
            foregroundStartTime = SystemClock.elapsedRealtime();
        }

        // Returns true if the activity is not tracked yet; removes it when delete is set
        private boolean updateActivityList(Activity activity, boolean delete) {
            boolean ret = true;
            Iterator iterator = this.activeActivities.iterator();
            while (iterator.hasNext()) {
                // Compares by identity. A reference whose activity was collected returns null and
                // never matches, so this loop does not remove it.
                if (((WeakReference) iterator.next()).get() == activity) {
                    ret = false;
                    if (delete) {
                        iterator.remove();
                    }
                    // At most one entry is handled, since entries are only added when no match
                    // exists.
                    break;
                }
            }
            return ret;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            try {
                if (updateActivityList(activity, false)) {

                    activeActivities.add(new WeakReference(activity));

                    // A size of 1 means this is the first visible activity, so a new foreground
                    // period begins, for example on return from the background.
                    if (activeActivities.size() == 1) {
                        foregroundStartTime = SystemClock.elapsedRealtime();

                    }
                }


                // Shares its flag with the DataAgent constructor, so the remote config is
                // requested once per process.
                if (!configRequested) {
                    configRequested = true;

                    RemoteConfig.fetchConfig(Config.getInstance().appId);

                }

                // The launch event is sent once per process, and only by the agent whose appId
                // equals Config's main appId. The empty map means it carries only the super
                // properties.
                if (!launchSent) {
                    HashMap params = new HashMap();
                    for (Object object : instances.values()) {
                        DataAgent dataAgent = (DataAgent) object;
                        if (dataAgent.appCache.appId.equals(Config.getInstance().appId)) {
                            launchSent = true;
                            LogUtils.d("onActivityStarted launch");
                            dataAgent.trackMap("launch", params);
                        }
                    }

                }


            } catch (Exception e) {

            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Adds the activity if missing, so an activity whose start was not seen is still
            // tracked before its stop.
            if (updateActivityList(activity, false)) {

                activeActivities.add(new WeakReference(activity));

            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (updateActivityList(activity, false)) {

                activeActivities.add(new WeakReference(activity));
            }
            // Example: pauses 10 s apart give one flush, because the second is within 15000 ms of
            // the first.
            if ((System.currentTimeMillis() - lastPauseReport) > 15000L) {
                lastPauseReport = System.currentTimeMillis();
                if (EventUploader.getInstance().isStarted()) {
                    try {
                        EventUploader.getInstance().scheduleFlush();
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            try {
                // false means the activity was found and removed; untracked activities cause no
                // app-end report.
                if (!updateActivityList(activity, true)) {
                    // An empty list means the last visible activity stopped and the app left the
                    // foreground.
                    if (activeActivities.size() == 0) {

                        if (foregroundStartTime != 0) {
                            // Integer seconds; for example, 125400 ms gives 125.
                            long duration = (SystemClock.elapsedRealtime() - foregroundStartTime) / 1000L;
                            // Values under 3 s or over 7 days (604800 s) are reported as 0.
                            if (duration < 3 || duration > 7*24*3600) {
                                duration = 0;
                            }
                            Map playTimeProp = new HashMap();
                            playTimeProp.put("__play_time", duration);

                            for (Object object : instances.values()) {
                                DataAgent dataAgent = (DataAgent) object;

                                if (dataAgent.appId.equals(Config.getInstance().appId)) {
                                    dataAgent.trackMap("eas_app_end", playTimeProp);
                                }
                            }
                        }
                    }
                }

            } catch (Exception e) {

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
     * Set at the end of the one-time setup in getInstance; isAppEnabled returns false until then.
     */
    private static volatile boolean initialized = false;

    /**
     * Guards reading the super properties from the cache.
     */
    private Object lock = new Object();
    /**
     * Wall-clock ms of the last uploadIfDue flush, giving a 2 s throttle.
     */
    private long lastFlushTime = 0L;

    private final String appId;
    private final AppCache appCache;
    /**
     * elapsedRealtime at construction, used to back-date the computed first start time.
     */
    private long startTime;

    /**
     * One agent per appId; getInstance reads and writes it under its own lock.
     */
    private static final Map instances = new HashMap();

    /**
     * Default agent set by initWithConfig; the static forwarding methods do nothing while it is
     * null.
     */
    private static DataAgent instance;
    private static Context appContext;
    private static InitListener initListener;
    private static ActivityTracker activityTracker;
    /**
     * Shared with ActivityTracker, so whichever path runs first sends the launch event.
     */
    private static volatile boolean launchSent = false;
    private static boolean enabled;
    private static volatile boolean configRequested = false;


    private DataAgent(String appId) {
        this.appId = appId;
        this.appCache = AppCache.getInstance(appId);
        this.startTime = SystemClock.elapsedRealtime();

        // Every new agent resets its per-app session id to 0.
        CacheManager.getCache().putInt("__session_id_" + appId, 0);
        if (!Config.getInstance().ready) {
            // Like AppCache, the did is loaded from the file cache only while Config.ready is
            // false.
            Config.getInstance().did = CacheManager.getCache().getString("__did");
        }



        // Recovery order for the did: file cache, then DbCache, else a new id written to both. If
        // the file value exists but DbCache is empty, the file value is copied into DbCache.
        if (StringUtils.isEmpty(Config.getInstance().did)) {
            Config.getInstance().did = DbCache.getCachedValue("__did") ;
            if (StringUtils.isEmpty(Config.getInstance().did)) {
                Config.getInstance().did = Md5Util.generateId();
                DbCache.putCachedValue("__did", Config.getInstance().did);
                CacheManager.getCache().put("__did", Config.getInstance().did);
                LogUtils.d("[YFDataAgent] did is null,create did： " + Config.getInstance().did);
            }
        } else {
            LogUtils.d("[YFDataAgent] 文件缓存did不为空" + Config.getInstance().did);
            String dbDid = DbCache.getCachedValue("__did");
            if (StringUtils.isEmpty(dbDid)){
                LogUtils.d("[YFDataAgent] 数据库缓存did为空,复制文件缓存did到数据库缓存");
                DbCache.putCachedValue("__did", Config.getInstance().did);
            }


        }

        // With no per-app fid, one is requested. Both the success and the error callback call
        // startSession, so the session starts whatever the outcome.
        if (StringUtils.isEmpty(CacheManager.getCache().getString("__fid_" + appId))) {
            FidManager.requestFid(appId, "FID IS NULL", new FidManager.FidCallback() {
                @Override
                public void onError(String s) {
                    LogUtils.d("FidUtil.requestFid checkTime onError:" + s);
                    startSession();
                }

                @Override
                public void onSucess(String s) {
                    LogUtils.d("FidUtil.requestFid checkTime onSucess: " + s);
                    startSession();
                }
            });
        } else {
            LogUtils.d("[YFDataAgent] fid not null ");
            startSession();
        }

        // An Activity context means setup runs from an activity whose start may come before the
        // tracker was registered. The same once-only flags as in ActivityTracker prevent a second
        // config request or launch event.
        if (appContext instanceof Activity) {
            LogUtils.d(" context instanceof Activity");
            if (!configRequested) {
                configRequested = true;
                RemoteConfig.fetchConfig(appId);
                LogUtils.d("[requestConfig] context instanceof Activity");
            }

            if (!launchSent) {
                if (appId.equals(Config.getInstance().appId)) {
                    launchSent = true;
                    HashMap params = new HashMap();
                    trackMap("launch", params);
                    LogUtils.d("[YFDataAgent] activity launch");
                }
            }
        }
    }

    /**
     * Reads and sets a persisted per-app flag in one step: the first call ever returns true, and
     * every later call returns false.
     */
    private boolean isFirstStart() {
        String key = "first_start_app_" + appId;
        if (!CacheManager.getCache().getBoolean(key)) {
            CacheManager.getCache().putBoolean(key, true);

            return true;
        } else {

            return false;
        }
    }

    /**
     * Starts from an empty object and merges the super properties into it; any failure leaves the
     * object empty.
     */
    private JSONObject buildBaseProps() {
        JSONObject props = new JSONObject();

        try {
            JSONObject superProps = getSuperProperties();
            JsonUtils.mergeJSONObject(superProps, props, TimeZone.getDefault());
        } catch (Exception e) {
        }

        return props;
    }


    /**
     * Works like the fid step in the constructor but also registers the device before
     * startSession. The calibration callback calls it for every agent.
     */
    private void fetchFidAndInit() {
        String rfid = CacheManager.getCache().getString("__fid_" + appId);

        if (StringUtils.isEmpty(rfid)) {
            FidManager.requestFid(appId, "FID IS NULL AND HTTP", new FidManager.FidCallback() {
                @Override
                public void onError(String s) {

                    LogUtils.d("FidUtil.requestFid setFid checkTime setReg onError: " + s);
                    registerDevice();
                    startSession();
                }

                @Override
                public void onSucess(String s) {
                    LogUtils.d("FidUtil.requestFid setFid checkTime setReg onSucess: " + s);
                    registerDevice();
                    startSession();
                }
            });
        } else {
            LogUtils.d("FidUtil.fid not null ");
            registerDevice();
            startSession();
        }
    }

    private void registerDevice() {
        DeviceRegistrar.register();
    }


    /**
     * appContext keeps the first context passed in. An empty appId reports "appId is NULL" and
     * returns null; otherwise the first call runs the shared setup before the agent is looked up
     * or created.
     */
    public static DataAgent getInstance(Context context, String appId, InitOptions options) {
        if (appContext == null) {
            appContext = context;
        }


        if (StringUtils.isEmpty(appId)) {
            if (initListener != null) {
                initListener.onInitFailed("appId is NULL");
            }

            return null;
        } else {
            if (!initialized) {
                CacheManager.initCache(context);

                // The main appId is the one already set, else the manifest "EAS_APP_ID", else the
                // argument.
                if (StringUtils.isEmpty(Config.getInstance().appId)) {
                    Config.getInstance().appId = DeviceInfo.getMetaString(context, "EAS_APP_ID");
                    if (StringUtils.isEmpty(Config.getInstance().appId)) {
                        Config.getInstance().appId = appId;
                    }
                }


                // Runs after appId is settled, because loadDeviceInfo builds per-app cache keys
                // from it.
                Config.getInstance().loadDeviceInfo(context);

                EventUploader.getInstance().init(context);
                DbCache.getInstance(context);


                NetworkMonitor.getInstance().register(context);

                DeviceRegistrar.register();
                EventUploader.getInstance().startTimer();
            	// On calibration, every existing agent runs fetchFidAndInit again. startSession
            	// does nothing before calibration, so this is where first-start and daily reports
            	// are sent for agents created earlier.
            	CalibrationManager.getInstance().addCalibrationCallback(() -> {
                    Iterator DataAgentIterator = instances.values().iterator();
                    while (DataAgentIterator.hasNext()) {
                        ((DataAgent) DataAgentIterator.next()).fetchFidAndInit();
                    }
                });

                EventUploader.getInstance().cleanData();

                PreferenceHelper pref = PreferenceHelper.from(context);
                if (pref != null) {
                    pref.load();
                }


                // The lifecycle tracker is created and registered on the Application only once.
                if (DataAgent.activityTracker == null) {
                    DataAgent.activityTracker = new ActivityTracker();
                    Application app = (Application) context.getApplicationContext();
                    app.registerActivityLifecycleCallbacks(DataAgent.activityTracker);
                }

                initialized = true;
            }


            if (!initialized) {
                if (initListener != null) {
                    initListener.onInitFailed("not init");
                    return null;
                }
            }

            // Creation happens inside the lock, so the constructor runs at most once per appId.
            synchronized (DataAgent.instances) {
                DataAgent instance = (DataAgent) instances.get(appId);
                if (instance == null) {
                    instance = new DataAgent(appId);
                    DataAgent.instances.put(appId, instance);
                }

                return instance;
            }
        }
    }

    private void enqueueEvent(Event event) {
        EventUploader.getInstance().addEvent(event);
    }

    /**
     * eventType is a JSON string of event properties that trackJson parses; the call is dropped
     * when there is no default agent.
     */
    public static void onEvent(String eventName, String eventType) {
        if (DataAgent.instance == null) {
        } else {
            DataAgent.instance.trackJson(eventName, eventType);
        }
    }

    public static void onEventWithMap(String eventName, Map hasMap) {
        if (DataAgent.instance == null) {
        } else {
            DataAgent.instance.trackMap(eventName, hasMap);
        }
    }

    private void enqueueUserProp(Event event) {
        EventUploader.getInstance().addUserEvent(event);
    }

    public static void addUser(Map hasMap) {
        if (DataAgent.instance == null) {
        } else {
            DataAgent.instance.addUserProperties(hasMap);
        }
    }

    public static void setUser(Map hasMap) {
        if (DataAgent.instance == null) {
        } else {
            DataAgent.instance.setUserProperties(hasMap);
        }
    }

    public static void setOnceUser(Map hasMap) {
        if (DataAgent.instance == null) {
        } else {
            DataAgent.instance.setOnceUserProperties(hasMap);
        }
    }

    /**
     * Runs only after calibration. It can run more than once (from the constructor and from the
     * calibration callback), but each report below is guarded by its own persisted check.
     */
    private void startSession() {

        if (CalibrationManager.getInstance().calibrated) {


            reportFirstStartTime();
            reportActiveDays();
            reportFirstStart();

            try {
                StartupTasks.run(appId);
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }

        } else {
            return;
        }


    }

    /**
     * Sends a user_add of 1 to "__activite_days" on the first call of a new day, and only for the
     * main appId.
     */
    private void reportActiveDays() {
        if (checkDailyActive()) {

            if (appId.equals(Config.getInstance().appId)) {
                Map activity = new HashMap();
                activity.put("__activite_days", 1);
                sendUserData("user_add", activity);
            }


        }
    }


    public static void reportPlayTimeEnd(ReportCallback callback) {
        if (DataAgent.instance == null) {

            return;
        } else {
            DataAgent.instance.reportPlayTime(callback);

        }

    }

    /**
     * Acts only while the per-app first start time is 0. It takes the shared "__first_start_time"
     * if positive, else computes the start from this agent's creation time. The result is stored
     * in the file cache, AppCache and DbCache, and the main app also sends it as user_setonce.
     */
    private void reportFirstStartTime() {

        long firstStartTime = CacheManager.getCache().getLong("__first_start_time_" + appId, 0);

        if (firstStartTime == 0) {

            firstStartTime = CacheManager.getCache().getLong("__first_start_time", 0);
            if (firstStartTime > 0) {
                LogUtils.d("firstStartTime put:"+firstStartTime);
                CacheManager.getCache().putLong("__first_start_time_" + appId, firstStartTime);
                this.appCache.firstStartTime = firstStartTime;
                DbCache.putCachedValue("__first_start_time_" + appId, String.valueOf(firstStartTime)) ;
                if (appId.equals(Config.getInstance().appId)) {
                    Map map = new HashMap();
                    map.put("__first_start_time", firstStartTime);
                    sendUserData("user_setonce", map);
                }
            } else {

                // Calibrated wall-clock time (in seconds) at which this agent was created
                firstStartTime = (System.currentTimeMillis() - (SystemClock.elapsedRealtime() - this.startTime) + CalibrationManager.getInstance().getTimeOffset()) / 1000L;
                // Example: now 5,000,000 ms, 3,000 ms since construction, offset 500 ms gives
                // (5,000,000 − 3,000 + 500) / 1000 = 4,997 s after integer division.
                CacheManager.getCache().putLong("__first_start_time_" + appId, firstStartTime);
                this.appCache.firstStartTime = firstStartTime;
                DbCache.putCachedValue("__first_start_time_" + appId, String.valueOf(firstStartTime)) ;
                if (appId.equals(Config.getInstance().appId)) {
                    Map map = new HashMap();
                    map.put("__first_start_time", firstStartTime);
                    sendUserData("user_setonce", map);
                }
            }
        }
    }

    /**
     * isFirstStart sets its flag for every appId, but only the main app sends first version (from
     * Config.channel), region and store, then flushes right away.
     */
    private void reportFirstStart() {

        if (isFirstStart()) {

            if (appId.equals(Config.getInstance().appId)) {
                String firstVersion = Config.getInstance().channel;
                Map baseUser = new HashMap();
                baseUser.put("__first_version", firstVersion);
                baseUser.put("__reg", Config.getInstance().region);
                baseUser.put("__store", Config.getInstance().appStore);
                sendUserData("user_setonce", baseUser);
                flush();
            }


        }
    }

    /**
     * Static wrapper that asks the default agent for a throttled upload.
     */
    public static void flush() {
        if (DataAgent.instance == null) {

        } else {
            DataAgent.instance.uploadIfDue();
        }
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void init(Context context, InitListener listener) {
        initWithConfig(context, listener, null);
    }

    /**
     * Acts only while there is no default agent. The appId comes from the application's
     * "EAS_APP_ID" metadata and becomes Config's main appId before getInstance runs. enabled
     * reflects whether an agent was returned.
     */
    public static void initWithConfig(Context context, InitListener listener, InitOptions options) {
        appContext = context;
        initListener = listener;

        if (DataAgent.instance == null) {
            String appId = DeviceInfo.getMetaString(appContext.getApplicationContext(), "EAS_APP_ID");

            if (StringUtils.isEmpty(appId)) {
                if (DataAgent.initListener != null) {
                    DataAgent.initListener.onInitFailed("appId is NULL");
                }
                return;
            } else {
                Config.getInstance().appId = appId;
                LogUtils.d("[init] sharedInstance getMetaData appId:" + appId);
                DataAgent.instance = getInstance(context, appId, options);
                enabled = DataAgent.instance != null;
                if (DataAgent.initListener != null) {
                    DataAgent.initListener.onInitSuccess();
                }
            }
        }
    }

    /**
     * The yyyyMMdd string becomes an eight-digit integer, so a later day always compares larger.
     * The first call on a new day stores that day and adds one to the persisted active-day count,
     * which is mirrored into AppCache.
     */
    private boolean checkDailyActive() {

        String nowActiveDay = CalibrationManager.getInstance().formatNow("yyyyMMdd");
        int day = Integer.parseInt(nowActiveDay);
        String firstEveryDay = "first_every_day_" + appId;
        if (day > CacheManager.getCache().getInt(firstEveryDay)) {
            CacheManager.getCache().putInt(firstEveryDay, day);
            firstEveryDay = "activite_days_" + appId;

            this.appCache.activeDays = CacheManager.increaseInt(firstEveryDay, 1);
            return true;
        } else {
            return false;
        }
    }


    /**
     * Drops the event when the app is disabled, the name is empty, or the name is in
     * AppCache.disabledEvents. Otherwise the super properties are copied first, the event's own
     * properties are merged in after them, and the Event is queued.
     */
    public void track(String eventName, JSONObject eventProp) {

        if (!isAppEnabled()) {
            LogUtils.d("app enable:" + isAppEnabled());
            return;
        }

        if (StringUtils.isEmpty(eventName)) {

            LogUtils.d("eventName is NULL");
            return;
        }


        if (this.appCache.disabledEvents.contains(eventName)) {

            LogUtils.d("disable event:" + eventName);
            return;
        }

        JSONObject properties = buildBaseProps();

        if (eventProp != null) {
            try {
                JsonUtils.mergeJSONObject(eventProp, properties, TimeZone.getDefault());
            } catch (Exception e) {
                LogUtils.d("mergeJSONObject" + e.getMessage());
            }

        }

        Event event = new Event();
        event.appId = this.appId;
        event.eventName = eventName;
        event.properties = properties;
        enqueueEvent(event);


    }

    /**
     * A null map becomes a null object, which sendUserJson then rejects.
     */
    public void sendUserData(String type, Map hasMap) {
        JSONObject eventProps = hasMap != null ? new JSONObject(hasMap) : null;

        sendUserJson(type, eventProps);
    }

    public void sendUserJson(String type, JSONObject eventProps) {
        if (!isAppEnabled()) {
            LogUtils.d("app enable:" + isAppEnabled());
            return;
        }

        // Null properties are rejected and nothing is queued.
        if (eventProps == null || StringUtils.isEmpty(eventProps.toString())) {
            LogUtils.e("User properties not null");
            return;
        }

        Event event = new Event();
        event.appId = this.appId;
        event.type = type;
        event.properties = eventProps;
        // User data takes a separate queue (addUserEvent) from ordinary events; type holds
        // user_add, user_set or user_setonce.
        enqueueUserProp(event);
    }


    public void addUserProperties(Map eventProps) {
        sendUserData("user_add", eventProps);
    }

    public void setUserProperties(Map eventProps) {
        sendUserData("user_set", eventProps);
    }

    public void setOnceUserProperties(Map eventProps) {

        sendUserData("user_setonce", eventProps);
    }


    /**
     * Invalid JSON is only printed, and the event is still tracked with the super properties
     * alone.
     */
    public void trackJson(String eventName, String eventType) {
        JSONObject eventProps = null;

        if (StringUtils.isNotEmpty(eventType)) {
            try {
                eventProps = new JSONObject(eventType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        track(eventName, eventProps);
    }

    public void trackMap(String eventName, Map hasMap) {
        JSONObject eventProperties = hasMap != null ? new JSONObject(hasMap) : null;
        this.track(eventName, eventProperties);
    }

    /**
     * Sends "eas_app_end" on a new thread, using the same duration rules as ActivityTracker.
     * Nothing is sent when no foreground start time is recorded.
     */
    public void reportPlayTime(ReportCallback reportCallback) {
        (new Thread(new Runnable() {
            @Override
            public void run() {

                if (ActivityTracker.foregroundStartTime != 0) {
                    long duration = (SystemClock.elapsedRealtime() - ActivityTracker.foregroundStartTime) / 1000L;
                    if (duration < 3 || duration > 7*24*3600) {
                        duration = 0;
                    }
                    Map playTimeProp = new HashMap();
                    playTimeProp.put("__play_time", duration);
                    trackMap("eas_app_end", playTimeProp);
                }

                try {
                    Thread.sleep(1000L);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        })).start();
    }

    /**
     * Example: calls at 0 ms and 1500 ms cause one flush, because the second is within 2000 ms of
     * the first.
     */
    public void uploadIfDue() {
        if ((System.currentTimeMillis() - lastFlushTime) > 2000L) {
            lastFlushTime = System.currentTimeMillis();
            if (EventUploader.getInstance().isStarted()) {
                try {
                    EventUploader.getInstance().scheduleFlush();

                } catch (Exception e) {

                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Reads the per-app JSON string under lock. A missing value or unparsable JSON returns an
     * empty object.
     */
    public JSONObject getSuperProperties() {
        synchronized (lock) {
            JSONObject ret = new JSONObject();
            String propertiesString = CacheManager.getCache().getString("__super_pros" + this.appId);
            if (propertiesString != null) {
                try {
                    ret = new JSONObject(propertiesString);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return ret;
        }
    }

    /**
     * False until the shared setup has finished; after that, it depends on AppCache.status being
     * 1.
     */
    boolean isAppEnabled() {
        if (!initialized) {
            return false;
        } else {
            return this.appCache.status == 1;
        }
    }


}
