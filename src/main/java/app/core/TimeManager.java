package app.core;

import android.os.SystemClock;

import com.zenratra.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeManager {

    public long timeOffset;
    public long bootTime;
    public long syncTime;
    public long lastCheckTime;
    public boolean initialized;
    public boolean enabled;
    public okhttp3.a_2 client;
    public static TimeManager instance;

    public TimeManager() {
    }

    /**
     * Created on first call with sync disabled and no client.
     */
    public static TimeManager getInstance() {
        if (instance == null) {
            TimeManager manager = new TimeManager();
            manager.initialized = false;
            manager.enabled = false;
            manager.client = null;
            instance = manager;
        }

        return instance;
    }

    public static String formatLocalTime() {
        String formatted;
        try {
            Date date = new Date(System.currentTimeMillis());
            // A fixed English locale keeps the digits ASCII on every device; any error yields an
            // empty string.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("en"));
            formatted = formatter.format(date);
        } catch (Exception e) {
            LogUtils.d("getLocatTimeFormat" + e.getMessage());
            formatted = "";
        }

        return formatted;
    }

    public final long getCurrentTime() {
        long result;
        long time;
        // bootTime 0 means no sync yet, so the wall clock is used; otherwise the elapsed time
        // since bootTime plus timeOffset.
        time = this.bootTime == 0L ? System.currentTimeMillis() : SystemClock.elapsedRealtime() - this.bootTime + this.timeOffset;
        // Values outside this window fall back to the device clock; the lower bound is inclusive
        // and the upper bound exclusive.
        if (time >= 1734495149000L && time < 1892261549000L) {
            result = time;
        } else {
            result = System.currentTimeMillis();
            LogUtils.d("不在范围内使用本地时间:" + result);
        }

        return result;
    }

}
