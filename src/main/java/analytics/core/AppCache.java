/*
 * Holds per-app state loaded from the key-value cache: the app's bid and fid, active-day count,
 * first start time, an enabled status and a list of disabled events. The constructor reads these
 * values, and getInstance keeps one object per appId. The first start time is mirrored between the
 * file cache and DbCache, so either store can restore the other.
 */
package analytics.core;

import com.zenratra.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.CacheManager;
import app.core.DbCache;
import app.core.StringUtils;

public class AppCache {
    public String appId;
    /**
     * 1 means tracking is on; DataAgent.isAppEnabled rejects events and user data for any other
     * value.
     */
    public int status = 1;
    /**
     * Event names listed here are dropped by DataAgent.track before they are queued.
     */
    public List disabledEvents = new ArrayList(0);
    public Map props = new HashMap(3);
    public String bid = "";
    public String fid = "";
    public int activeDays;
    public long firstStartTime;

    private static final Map instances = new HashMap();

    public AppCache(String appId) {
        this.appId = appId;
        this.bid = CacheManager.getCache().getString("__bid_" + this.appId);
        // The per-app fid wins; when it is empty, the shared "__fid" value is used instead.
        if (StringUtils.isEmpty(CacheManager.getCache().getString("__fid_" + this.appId))) {
            this.fid = CacheManager.getCache().getString("__fid");
        } else {
            this.fid = CacheManager.getCache().getString("__fid_" + this.appId);
        }
        activeDays = CacheManager.getCache().getInt("activite_days_" + appId, 0);
        if (!Config.getInstance().ready) {
            // Read only before Config.ready is set; otherwise the value stays 0 and the DbCache
            // branch below decides it.
            firstStartTime = CacheManager.getCache().getLong("__first_start_time_" + appId, 0);
        }
        // Keep the file cache and the database cache of the first start time in sync
        if (firstStartTime == 0){
          String levelDb = DbCache.getCachedValue("__first_start_time_" + appId);
          if (levelDb != null){
            firstStartTime = Long.parseLong(levelDb) ;
            LogUtils.d("当前文件缓存的第一次启动时间为0，数据库缓存的时间不为空 直接使用" + firstStartTime);
          }
        }else {

            String  levelDb = DbCache.getCachedValue("__first_start_time_" + appId);
            if (levelDb == null){
                LogUtils.d("当前文件缓存的第一次启动时间不是0，数据库缓存的时间也为空，需要进行备份到数据库缓存");
                DbCache.putCachedValue("__first_start_time_" + appId , String.valueOf(firstStartTime) );
            }
        }
    }

    /**
     * Lookup and creation share one lock, so concurrent callers for the same appId get the same
     * object.
     */
    public static AppCache getInstance(String appId) {
        synchronized (instances) {
            AppCache instance = (AppCache) instances.get(appId);
            if (instance == null) {
                instance = new AppCache(appId);
                instances.put(appId, instance);
            }

            return instance;
        }
    }
}
