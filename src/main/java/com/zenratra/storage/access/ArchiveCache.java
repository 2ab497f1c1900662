/*
 * Persists per-user cloud-save data and a few flags through a shared CacheUtils instance, which
 * init must set before any other call; until then each access throws inside its try, and the
 * method falls back to its failure value. Every per-user key is a fixed prefix joined to the user
 * id, and empty user ids are rejected up front. A GameStorage is written as its whole archive map,
 * state entries included, with its lastSynTime under a second key, and getGameStorage rebuilds it
 * from those two keys.
 */
package com.zenratra.storage.access;

import android.content.Context;
import android.text.TextUtils;

import com.zenratra.storage.m.GStorage;
import com.zenratra.storage.m.GameStorage;
import com.zenratra.utils.CacheUtils;
import com.zenratra.utils.DLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class ArchiveCache {
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyMMdd");


    public static CacheUtils cache;

    public static void init(Context context) {
        cache = CacheUtils.get(context);
    }

    /**
     * 获取缓存中的本地存档
     */
    public static HashMap<String, GStorage> getStorages(String currentUser) {
        if (TextUtils.isEmpty(currentUser)) {
            return null;
        }

        try {
            // The cast is unchecked: a stored object that is not a HashMap fails here and returns
            // null, but a HashMap with other element types only fails later, when its entries are
            // used.
            return (HashMap<String, GStorage>) cache.getObject("YiFans_Storages_" + currentUser);
        } catch (Exception e) {
            DLog.e(e);
            return null;
        }
    }

    /**
     * 获取缓存中的的本地存档
     */
    public static GameStorage getGameStorage(String currentUser) {
        if (TextUtils.isEmpty(currentUser)) {
            return null;
        }

        GameStorage returnStorages = null;
        try {
            long startTime = System.currentTimeMillis();
            // Returns null, not an empty storage, when nothing is cached or the cached map is
            // empty; a missing sync time reads as 0.
            HashMap<String, String> cacheStorages = (HashMap<String, String>) cache.getSerializable("YiFans_Game_Archives" + currentUser);
            if (cacheStorages != null && cacheStorages.size() > 0) {
                long lastSynTime = cache.getLong("YiFans_Game_Archives_SynTime" + currentUser, 0);
                returnStorages = new GameStorage(cacheStorages);
                returnStorages.lastSynTime = lastSynTime;
            }
            if (DLog.isDebug())
                DLog.d("CloudSave_[getGameStorages] time consuming: " + (System.currentTimeMillis() - startTime));

            return returnStorages;
        } catch (Exception e) {
            DLog.e(e);
            return returnStorages;
        }
    }

    /**
     * 记录存档保存的日期
     */
    public static boolean markStoragesSaved(String currentUser) {
        if (TextUtils.isEmpty(currentUser)) {
            return false;
        }

        try {
            // Stores the current day as formatted text, so repeated calls on the same day write
            // the same value again.
            cache.put("YiFans_Storages_SavedTime_" + currentUser, dateFormat.format(new Date()));
            return true;
        } catch (Exception e) {
            DLog.e(e);
            return false;
        }
    }


    /**
     * 更新缓存中的本地存档
     */
    synchronized public static boolean saveGameStorage(String currentUser, GameStorage storages) {
        if (TextUtils.isEmpty(currentUser) || storages == null) {
            return false;
        }

        try {
            long startTime = System.currentTimeMillis();
            // These two keys must match the ones read in getGameStorage and removed in
            // removeGameStorage; synchronized stops two saves from interleaving their map and time
            // writes.
            cache.putSerializable("YiFans_Game_Archives" + currentUser, storages.getAllArchives());
            cache.putLong("YiFans_Game_Archives_SynTime" + currentUser, storages.lastSynTime);
            if (DLog.isDebug())
                DLog.d("CloudSave_[saveGameStorages] time consuming: " + (System.currentTimeMillis() - startTime));
            return true;
        } catch (Exception e) {
            DLog.e(e);
            return false;
        }
    }

    /**
     * 删除缓存中的本地存档
     */
    public static void removeGameStorage(String currentUser) {
        if (TextUtils.isEmpty(currentUser)) {
            if (DLog.isDebug())
                DLog.e("[CloudSave_Storage] http del currentUser is null");
            return;
        }

        try {
            long startTime = System.currentTimeMillis();
            cache.remove("YiFans_Game_Archives" + currentUser);
            cache.remove("YiFans_Game_Archives_SynTime" + currentUser);
            if (DLog.isDebug())
                DLog.d("CloudSave_[removeGameStorages] time consuming: " + (System.currentTimeMillis() - startTime));
        } catch (Exception e) {
            DLog.e(e);
        }
    }


    /**
     * 判断是否开启了云存档
     */
    public static boolean isCloudArchiveOpen() {
        try {
            return cache.getBoolean("OpenCloudArchive");
        } catch (Exception e) {
            DLog.e(e);
            return true;
        }
    }

    /**
     * 设置云存档的开启关闭
     */
    public static boolean setCloudArchiveOpen(boolean isOpen) {
        try {
            cache.putBoolean("OpenCloudArchive", isOpen);
            return true;
        } catch (Exception e) {
            DLog.e(e);
            return false;
        }
    }

    /**
     * 保存存档时间
     */
    public static boolean saveStorageTime(String currentUser, long value) {
        if (TextUtils.isEmpty(currentUser)) {
            return false;
        }

        try {
            // The key carries a fixed _1 suffix, and any reader must use the same full key.
            cache.putLong("YiFans_Storages_Time_" + currentUser + "_1", value);
            return true;
        } catch (Exception e) {
            DLog.e(e);
            return false;
        }
    }

}
