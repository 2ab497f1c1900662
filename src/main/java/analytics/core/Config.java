/*
 * Process-wide settings for the tracker: a lazily created singleton with per-device fields, plus
 * static tuning values such as batch size, retention, session gap and default upload URLs.
 * DataAgent sets appId first and then calls loadDeviceInfo. That call fills the device fields from
 * DeviceInfo and the cache, and sets up persisted keys. It copies shared lifetime session ids into
 * per-app keys and stores the SDK version the first time it runs.
 */
package analytics.core;

import android.content.Context;

import java.util.List;

import app.core.CacheManager;
import app.core.CalibrationManager;
import app.core.DeviceInfo;
import app.core.StringUtils;

public class Config {
    private static Config instance;

    public static int batchLimit = 50;
    /**
     * The L suffix makes the product a long: 30*24*3600*1000 = 2,592,000,000, which exceeds the
     * int maximum of 2,147,483,647 and would overflow as int arithmetic.
     */
    public static long retentionMillis = 30L * 24 * 3600 * 1000;
    public static long lastUploadTime = 0L;
    public static int uploadCount = 0;


    public String appId;
    public String deviceId = "";
    public String channel = "";

    public int apiVersion = 1;

    public String packageName = "";

    public static int maxCacheSize = 10000;

    public String did = "";
    public String deviceModel = "";
    public String systemVersion = "";
    public String deviceType = "";
    public String screenHeight = "";
    public String screenWidth = "";
    public String carrier = "";
    public String sdkVersion = "";

    public String region = "";

    /**
     * Static, although AppCache and DataAgent read it through getInstance(); while false, they
     * load their values from the file cache.
     */
    public static boolean ready = false;

    public static int sessionGap = 25;
    public boolean inland = false;

    /**
     * Each default is the first entry of the matching ServerUrls list.
     */
    public static String trackUrl = ServerUrls.trackUrlsCom[0];
    public static String trackUrlCn = ServerUrls.trackUrlsCn[0];
    public static String trackUrlV2 = ServerUrls.trackUrlsV2[0];

    public List tasks = null;

    public String uuid = "";
    public String appStore = "";

    public int canTrack = 1;

    private Config() {
    }

    /**
     * Lazy creation without locking; getInstance is expected to be called from one thread at a
     * time.
     */
    public static Config getInstance() {
        if (instance == null) {
            instance = new Config();
        }

        return instance;
    }

    /**
     * appId must be set before this call, because the session-id keys below append it;
     * DataAgent.getInstance sets appId first.
     */
    public void loadDeviceInfo(Context context) {
        this.deviceId = DeviceInfo.getOsVersion();
        this.channel = DeviceInfo.getAppVersion(context);
        this.sdkVersion = "5.0.52";
        this.packageName = context.getPackageName();
        this.deviceModel = DeviceInfo.getManufacturer();
        this.systemVersion = DeviceInfo.getModel();
        this.carrier = DeviceInfo.getLanguage2();
        this.uuid = CalibrationManager.getUuid();
        this.deviceType = DeviceInfo.isTablet(context) ? "pad" : "phone";
        // A store name that is already set is kept; the manifest value is read only when it is
        // empty.
        if (StringUtils.isEmpty(this.appStore)) {
            this.appStore = DeviceInfo.getMetaString(context, "APP_STORE");
        }

        boolean inland = DeviceInfo.getMetaBoolean(context, "APP_INLAND");
        // The flag can only be turned on here; a false manifest value leaves an earlier true in
        // place.
        if (inland) {
            this.inland = true;
        }

        int[] screenSize = DeviceInfo.getScreenSize(context);
        // Index 0 is stored as width and index 1 as height.
        this.screenWidth = String.valueOf(screenSize[0]);
        this.screenHeight = String.valueOf(screenSize[1]);

        // 1 allows tracking; a test device gets 0.
        this.canTrack = ! DeviceInfo.isTestDevice(context) ? 1 : 0;

        // Tries three cache keys in order and keeps the first non-empty value.
        this.region = CacheManager.getCache().getString("geo_cty");
        if (StringUtils.isEmpty(this.region)) {
            this.region = CacheManager.getCache().getString("_geo_cty");
        }

        if (StringUtils.isEmpty(this.region)) {
            this.region = CacheManager.getCache().getString("__reg_reo_count");
        }
        // Falls back to 25 when the cache has no "__gap_v" entry.
        sessionGap = CacheManager.getCache().getInt("__gap_v", 25);
        // Copy the shared lifetime session ids to the per-app keys when those are not set yet
        String inputSessionId = "user__lifetime_session_id" + appId;
        String lastSessionId = CacheManager.getCache().getLong(inputSessionId,0) + "";
        // A per-app value of 0 means it was never stored. The shared value is copied only when it
        // is positive, so 0 is never written to the per-app key.
        if (lastSessionId.equals("0")){
            lastSessionId = CacheManager.getCache().getLong("__lifetime_session_id",0) + "";
            if (Long.parseLong(lastSessionId) > 0){
                CacheManager.getCache().putLong(inputSessionId,Long.parseLong(lastSessionId));
            }
        }

        String eventSessionId = "event__lifetime_session_id" + appId;

        String lastEventId = CacheManager.getCache().getLong(eventSessionId,0) + "";

        if (lastEventId.equals("0")){
            lastEventId = CacheManager.getCache().getLong("user_lifetime_session_id",0) + "";
            if (Long.parseLong(lastEventId) > 0){
                CacheManager.getCache().putLong(eventSessionId,Long.parseLong(lastEventId));
            }
        }

        String localSdkVersionTag = "eas_sdk_version" ;
        String localSdkVersion = CacheManager.getCache().getString(localSdkVersionTag);
        // Written only when absent, so the first SDK version stored on the device remains
        // unchanged by later runs.
        if (StringUtils.isEmpty(localSdkVersion)){
            CacheManager.getCache().putString(localSdkVersionTag, sdkVersion);

        }



    }
}
