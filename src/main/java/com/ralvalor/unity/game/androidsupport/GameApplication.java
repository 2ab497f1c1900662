/*
 * Sets up the analytics, remote-config and storage SDKs once at process start, in the app's main
 * process only. onCreate passes to performOnCreate, which runs the framework onCreate, finds the
 * current process name and returns early for any other process. It then records the startup time,
 * may request an advertising id, and builds DataAgent from the EAS_APP_ID meta-data value. That
 * build sets up the uploader, the DB cache, the network callback, registration, activity tracking
 * and a flush task. Next come initSdks for remote config and the storage agent. Most state lives
 * in static fields of other classes, guarded by null or initialized checks, so these objects are
 * created only once.
 */
package com.ralvalor.unity.game.androidsupport;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.appevents.k;
import com.zenratra.sdk.dataacqu.SystemProps;
import com.zenratra.storage.YFStorageAgent;
import com.zenratra.utils.CacheUtils;
import com.zenratra.utils.LogUtils;
import com.zenratra.utils.PlayServicesUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import io.bidmachine.ads.networks.gam.l;
import io.bidmachine.util.n_2;

import java.util.HashMap;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import analytics.ActivityTracker;
import analytics.DataAgent;
import analytics2.AnalyticsUploader;
import analytics2.DataSendTask;
import app.core.NetworkStateCallback;
import app.core.SdkHelper;
import app.core.TimeManager;
import app.geo.GaidReadListener;
import app.registration.CacheLoadTask;
import app.registration.RegistrationHolder;
import app.storage.DbManager;
import app.storage.DbOpenHelper;
import cloudconfig.CloudConfig;
import dbcache.DbCacheUtil;
import gdpr.GdprTask;
import keyhandle.KeyHandleData;
import metadata.MetaDataReader;
import remoteconfig.ActivityLifecycleListener;
import remoteconfig.RemoteConfig;
import remoteconfig.RemoteConfigHolder;
import textutil.TextHelper;

public class GameApplication extends Application {

    /**
     * Sets up the shared RemoteConfig object. It stores the init, active and A/B-test requests,
     * enables A/B testing and records this application if none is recorded yet. It decides
     * useChinaHost from the APP_INLAND manifest entry, opens XML storage and applies the most
     * recently active stored config. Last, it registers a lifecycle listener that feeds the
     * config.
     */
    public final void initSdks() {
        GameApplication gameApp = RemoteConfig.gameApp;
        RemoteConfig remoteConfig = RemoteConfigHolder.instance;
        com.explorestack.protobuf.openrtb.a_2 callback = new com.explorestack.protobuf.openrtb.a_2(26);

        // initRequest is assigned while holding the config object's own monitor.
        synchronized (remoteConfig) {
            remoteConfig.initRequest = callback;
        }

        com.explorestack.protobuf.openrtb.a_2 activeCallback = new com.explorestack.protobuf.openrtb.a_2(17);
        remoteConfig.enableAbTest();
        remoteConfig.setActiveRequest(activeCallback);

        remoteConfig.setAbTestRequest(new com.explorestack.protobuf.openrtb.a_2(18));
        // Keeps the first application recorded, so a later call does not replace it.
        if (RemoteConfig.gameApp == null) {
            RemoteConfig.gameApp = this;
        }

        Boolean useChinaHost;
        if (TextUtils.isEmpty("APP_INLAND")) {
            useChinaHost = Boolean.FALSE;
        } else {
            try {
                // 128 equals PackageManager.GET_META_DATA; without that flag, the returned
                // metaData would be null.
                BaseBundle metaData = getPackageManager().getApplicationInfo(getPackageName(), 128).metaData;
                // A missing bundle or a missing key both give false, since Bundle.getBoolean
                // defaults to false; a lookup exception also gives false.
                useChinaHost = metaData != null ? Boolean.valueOf(metaData.getBoolean("APP_INLAND")) : Boolean.FALSE;
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
                useChinaHost = Boolean.FALSE;
            }
        }
        RemoteConfig.useChinaHost = useChinaHost;

        remoteConfig.initXmlStorage(RemoteConfig.gameApp);
        // The stored config is applied before the lifecycle listener is attached below, so the
        // first activity callbacks see it.
        CloudConfig cconfig = DbManager.getInstance(RemoteConfig.gameApp).getRecentActiveConfig();

        k.f("YFRemoteConfig--cconfig version:1.0.7" + " isInland是否使用国内地址:" + RemoteConfig.useChinaHost);

        k.f("YFRemoteConfigentyOne __a：" + cconfig.controlState + " __c" + cconfig.controlList + " __ts" + cconfig.timeStamp);
        remoteConfig.applyConfigData(cconfig);

        k.f("YFRemoteConfigcontext instanceof not Activity");
        // The null check makes sure the listener is registered only once, even if initSdks runs
        // again.
        if (remoteConfig.lifecycleCallbacks == null) {
            remoteConfig.lifecycleCallbacks = new ActivityLifecycleListener(remoteConfig);
            Application application = (Application) getApplicationContext();
            application.registerActivityLifecycleCallbacks(remoteConfig.lifecycleCallbacks);
        }

    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * Static and called only from onCreate. It calls superOnCreate first, so framework setup
     * finishes before any SDK work begins.
     */
    public static void performOnCreate(GameApplication app) {
        app.superOnCreate();
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        String processName = null;

        // Finds this process's name by matching its pid; if no entry matches, processName stays
        // null, and the check below treats this as a secondary process.
        for (ActivityManager.RunningAppProcessInfo info : activityManager.getRunningAppProcesses()) {
            if (info.pid == pid) {
                processName = info.processName;
                break;
            }
        }

        // Only the main process initialises the SDKs
        if (!app.getPackageName().equals(processName)) {
            // For example, a process named "<package>:service" does not equal the package name, so
            // it logs and skips every SDK setup.
            Log.d("GameApplication", "GameApplication, onCreate, not main process, processName: " + processName);
            return;
        }

        Log.d("GameApplication", "GameApplication onCreate");
        // The Firebase Analytics instance is kept on the TaskResumeListener singleton for later
        // use.
        TaskResumeListener.INSTANCE.firebaseAnalytics = FirebaseAnalytics.getInstance(app);
        // Sets the baseline that AndroidWithUnity.trackBootstrap measures startup phases from.
        AndroidWithUnity.setupStartupTime();

        CacheUtils adIdCache = com.explorestack.protobuf.openrtb.a_2.e;
        // An advertising-id lookup starts only when the cache exists and has no "gp_ad_id" yet;
        // GaidReadListener receives the result.
        if (adIdCache != null && TextUtils.isEmpty(adIdCache.getString("gp_ad_id"))) {
            PlayServicesUtils.getPlayAdId(app, new GaidReadListener());
        }
        com.explorestack.protobuf.openrtb.a_2.d = app;
        // A failure here is only logged, so analytics setup still goes ahead.
        try {
            if (com.explorestack.protobuf.openrtb.a_2.c == null) {
                com.explorestack.protobuf.openrtb.a_2.c = new com.explorestack.protobuf.openrtb.a_2(23);
            }
            com.explorestack.protobuf.openrtb.a_2.x();
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }

        com.explorestack.protobuf.openrtb.a_2 initListener = new com.explorestack.protobuf.openrtb.a_2(16);
        DataAgent.appContext = app;
        DataAgent.initListener = initListener;
        // Skipped when an instance already exists. With an empty EAS_APP_ID, only a failure line
        // is logged and DataAgent.instance stays null, so AndroidWithUnity's user-property calls
        // send nothing.
        if (DataAgent.instance == null) {
            String appId = MetaDataReader.getString(app.getApplicationContext(), "EAS_APP_ID");
            if (TextHelper.isEmpty(appId)) {
                if (DataAgent.initListener != null) {
                    Log.d("GameApplication", "YFDataAgent init fail");
                }
            } else {
                SystemProps.getInstance().mainAppId = appId;
                LogUtils.d("[init] sharedInstance getMetaData appId:" + appId);
                if (DataAgent.appContext == null) {
                    DataAgent.appContext = app;
                }
                DataAgent agent = null;
                if (TextHelper.isEmpty(appId)) {
                    if (DataAgent.initListener != null) {
                        Log.d("GameApplication", "YFDataAgent init fail");
                    }
                } else {
                    // One-time global setup; DataAgent.initialized becomes true only at the end of
                    // this block.
                    if (!DataAgent.initialized) {
                        if (SdkHelper.cacheUtils == null) {
                            SdkHelper.cacheUtils = CacheUtils.get(app);
                        }
                        // If SystemProps has no main app id yet, it is read again from meta-data,
                        // with appId as the last fallback.
                        if (TextHelper.isEmpty(SystemProps.getInstance().mainAppId)) {
                            String metaAppId = MetaDataReader.getString(app, "EAS_APP_ID");
                            SystemProps.getInstance().mainAppId = metaAppId;
                            if (TextHelper.isEmpty(SystemProps.getInstance().mainAppId)) {
                                SystemProps.getInstance().mainAppId = appId;
                            }
                        }
                        SystemProps.getInstance().init(app);

                        AnalyticsUploader uploader = AnalyticsUploader.getInstance();
                        // The flag is set before the work, so a later call skips the whole
                        // uploader setup even if a step inside it fails.
                        if (!AnalyticsUploader.initialized) {
                            AnalyticsUploader.initialized = true;
                            AnalyticsUploader.eventStore = n_2.j(app);
                            uploader.initHandler();
                            // The database-backed store and the send timer are created only when
                            // an "easpro_data" database file already exists.
                            if (app.getDatabasePath("easpro_data").exists()) {
                                if (io.bidmachine.rendering.internal.event.a_2.e == null) {
                                    io.bidmachine.rendering.internal.event.a_2 eventStore = new io.bidmachine.rendering.internal.event.a_2();
                                    eventStore.c = new Object();
                                    DbOpenHelper openHelper = new DbOpenHelper(app, "easpro_data", null, 1, 2);
                                    app.getDatabasePath("easpro_data");
                                    eventStore.d = openHelper;
                                    io.bidmachine.rendering.internal.event.a_2.e = eventStore;
                                }
                                AnalyticsUploader.dbStore = io.bidmachine.rendering.internal.event.a_2.e;
                                try {
                                    Timer timer = new Timer();
                                    // The first send runs after 5 s and then repeats every
                                    // SystemProps.gap seconds; for example, a gap of 30 gives a
                                    // period of 30 000 ms.
                                    timer.schedule(new DataSendTask(uploader, app, timer), 5000L, SystemProps.gap * 1000);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // Built once. A single-thread executor loads the cache in the background,
                        // and the instance is published right after the task is queued, so the
                        // cache may still be loading when first read.
                        if (DbCacheUtil.instance == null) {
                            DbCacheUtil cacheUtil = new DbCacheUtil();
                            cacheUtil.cache = new ConcurrentHashMap<>();
                            cacheUtil.database = null;
                            Executor executor = Executors.newSingleThreadExecutor();
                            cacheUtil.executor = executor;
                            try {
                                executor.execute(new CacheLoadTask(cacheUtil, app));
                            } catch (Exception e) {
                                LogUtils.d("DBCachUtil 初始化获 error " + e.getLocalizedMessage());
                            }
                            DbCacheUtil.instance = cacheUtil;
                        }

                        l networkRegistrar = l.b();
                        networkRegistrar.b = app;
                        try {
                            if (networkRegistrar.e == null) {
                                networkRegistrar.e = new NetworkStateCallback(networkRegistrar);
                            }
                            // A default NetworkRequest; NetworkStateCallback is created once and
                            // then registered with the connectivity service, which is the value of
                            // Context.CONNECTIVITY_SERVICE.
                            NetworkRequest request = new NetworkRequest.Builder().build();
                            ConnectivityManager connectivityManager = (ConnectivityManager) ((GameApplication) networkRegistrar.b)
                                    .getSystemService("connectivity");
                            if (connectivityManager != null) {
                                connectivityManager.registerNetworkCallback(request, (NetworkStateCallback) networkRegistrar.e);
                                LogUtils.i("Register ConnectivityManager");
                            }
                        } catch (Exception e) {
                            LogUtils.e(e.getMessage());
                        }

                        KeyHandleData.initialize();
                        AnalyticsUploader.getInstance().uploadPending();

                        // A time callback is installed only when TimeManager has none, so an
                        // existing one is kept.
                        TimeManager timeManager = TimeManager.getInstance();
                        okhttp3.a_2 timeCallback = new okhttp3.a_2(22);
                        if (timeManager.callback == null) {
                            timeManager.callback = timeCallback;
                        }

                        AnalyticsUploader cleanupUploader = AnalyticsUploader.getInstance();
                        try {
                            // The GdprTask runs 1000 ms later on the uploader's handler; a posting
                            // failure is only logged.
                            cleanupUploader.handler.postDelayed(new GdprTask(3), 1000L);
                        } catch (Exception e) {
                            LogUtils.e("cleanData threadPoolExecutor");
                        }

                        // Registration runs only when the holder returns an instance for this
                        // context.
                        RegistrationHolder registration = RegistrationHolder.getInstance(app);
                        if (registration != null) {
                            registration.register();
                        }

                        // The activity tracker is created and registered only once for the whole
                        // application.
                        if (DataAgent.activityTracker == null) {
                            DataAgent.activityTracker = new ActivityTracker();
                            ((Application) app.getApplicationContext()).registerActivityLifecycleCallbacks(DataAgent.activityTracker);
                        }

                        AnalyticsUploader flushUploader = AnalyticsUploader.getInstance();
                        try {
                            // The task built from appId runs on the uploader's executor; a
                            // rejected submit is logged and not retried.
                            flushUploader.executor.execute(new com.facebook.ads.d_2(appId, 23));
                        } catch (Exception e) {
                            LogUtils.e("flushEventCaches execute failed exception: " + e.getMessage());
                        }
                        DataAgent.initialized = true;
                    }

                    if (!DataAgent.initialized && DataAgent.initListener != null) {
                        Log.d("GameApplication", "YFDataAgent init fail");
                    } else {
                        // DataAgent.cache maps app ids to agents under its lock; repeated calls
                        // with the same id return the same DataAgent instead of creating a second
                        // one.
                        HashMap instances = DataAgent.cache;
                        synchronized (instances) {
                            agent = (DataAgent) instances.get(appId);
                            if (agent == null) {
                                agent = new DataAgent(appId);
                                instances.put(appId, agent);
                            }
                        }
                    }
                }
                // AndroidWithUnity reads this field before every user-property call.
                DataAgent.instance = agent;
                if (DataAgent.initListener != null) {
                    Log.d("GameApplication", "YFDataAgent init success");
                }
            }
        }

        // Remote config is set up after DataAgent, and the storage agent after remote config.
        app.initSdks();
        // Both storage and SDK helpers are set to the non-inland mode here, independent of the
        // useChinaHost value chosen in initSdks.
        SdkHelper.inland = false;
        YFStorageAgent.setInLand(false);
        YFStorageAgent.onApplicationCreated(app);
    }

    @Override
    public final void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/ralvalor/unity/game/androidsupport/GameApplication;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        performOnCreate(this);
    }

    /**
     * Gives the static performOnCreate access to Application.onCreate, which a static method
     * cannot reach through super.
     */
    private void superOnCreate() {
        super.onCreate();
    }
}
