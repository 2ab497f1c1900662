package com.zenratra.sdk.dataacqu;

import android.content.Context;

import com.zenratra.utils.AppUtils;
import com.zenratra.utils.CacheUtils;

import java.util.List;

/**
 * Settings and device values of the event tracker, one instance per process. init fills the
 * values read from the app; the others are set by the tracker code.
 */
public class SystemProps {
    private static SystemProps instance;

    /** Upload interval in seconds; the tracker's online strategy may change it. */
    public static int gap = 25;
    /** Events sent per upload; the tracker's online strategy may change it. */
    public static int limit = 50;
    /** Events older than this many milliseconds are cleaned up (30 days). */
    public static long mRetentionDays = 30L * 24 * 3600 * 1000;
    /** A nonzero value replaces mRetentionDays, for tests. */
    public static long mRetentionDaysTest = 0;
    /** Rows the event database keeps at least. */
    public static int mMinimumDatabaseLimit = 10000;
    /** A nonzero value replaces mMinimumDatabaseLimit, for tests. */
    public static int mMinimumDatabaseLimitTest = 0;
    /** When true, the tracker does not read its cached ids. */
    public static boolean isCachIsnull = false;

    public static String eventServerUrl = "https://log5.tracker.example/track/app/";
    public static String eventServerUrl_for = "https://log5.tracker-cn.example/track/app/";
    public static String eventV3ServerUrl = "https://log3.tracker.example/track/v2/";

    public String mainAppId;
    public String __did;
    public String __sdk_version = "5.0.52";
    public String __current_version = "";
    /** 1 is Android. */
    public String __platform = "1";
    public String __store = "";
    public String __reg = "";
    /** True to use the hosts in China. */
    public boolean __inland = false;
    /** 0 is the test environment; any other value the live one. */
    public int __environment = 1;
    /** Device ids that are sent to the test environment. */
    public List<String> didlist;

    public static synchronized SystemProps getInstance() {
        if (instance == null) {
            instance = new SystemProps();
        }
        return instance;
    }

    /**
     * Reads the app version, the store and inland switches from the manifest meta-data, and the
     * cached region.
     */
    public void init(Context context) {
        try {
            __current_version = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            __current_version = "";
        }
        String store = AppUtils.getMetaDataInApp(context, "APP_STORE");
        __store = store == null ? "" : store;
        __inland = Boolean.parseBoolean(AppUtils.getMetaDataInApp(context, "APP_INLAND"));
        String reg = CacheUtils.get(context).getString("__reg_reo_count");
        __reg = reg == null ? "" : reg;
    }
}
