/*
 * Keeps a game's key-value save archive in one in-memory GameStorage, copies it to a per-user
 * local cache through ArchiveCache and uploads or downloads it through CloudArchiveClient. init
 * has to run first: it fills SdkHelper and AuthRequests from the Application, registers a
 * background listener that writes changed entries to the cache and an auth listener that reloads
 * and resets the archive on logout or account switch, then loads the storage. Callers write keys
 * with setArchive or setKeyValue, reconcile with the server through compareAndSync or
 * compareAndSyncArchive, apply a choice with setStorage and upload with save or saveArchive.
 * Public boolean busy flags turn away overlapping requests with 8808 or a false return;
 * cacheSaving, localFileSaving, cloudSaving and archiveSaving are cleared in their completion
 * callbacks.
 */
package com.zenratra.storage.access;

import android.app.Application;
import android.text.TextUtils;

import app.listener.AuthStateListener;
import storage.SPHelper;
import com.zenratra.auth.m.YFAutoUser;
import com.zenratra.auth.m.YFUser;
import com.zenratra.storage.DestroyStorageCallBack;
import com.zenratra.storage.QueryCallBack;
import com.zenratra.storage.QueryVerCallBack;
import com.zenratra.storage.SaveCallBack;
import com.zenratra.storage.SetLableCallBack;
import com.zenratra.storage.SyncCallBack;
import com.zenratra.storage.m.GStorage;
import com.zenratra.storage.m.GameStorage;
import com.zenratra.utils.AppUtils;
import com.zenratra.utils.CacheUtils;
import com.zenratra.utils.DLog;
import com.google.firebase.messaging.h;
import app.core.SdkHelper;
import foreground.ForeToBackgroundListener;
import foreground.ForegroundTracker;
import foreground.ForegroundTrackerHolder;
import io.bidmachine.rendering.internal.detector.brokencreative.b_2;
import app.dispatch2.Logger2;
import auth.client.AuthRequests;
import threads.ThreadPoolHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Normally reached through getInstance; all state sits in public instance fields shared by the
 * sync, save and listener paths, and most results arrive through callbacks rather than return
 * values.
 */
public class StorageManager {

    /**
     * The in-memory archive that reads, writes and uploads work on. It is null after construction
     * until init, reloadStorage, setStorage, setArchive or setKeyValue assigns it; reloadStorage
     * leaves it non-null because loadStorage never returns null.
     */
    public GameStorage storage;

    /**
     * String.matches needs the whole key to match, so a valid key is exactly one letter followed
     * by one digit: "a1" and "Z9" pass, while "a12", "1a" and "ab" fail. The setters also accept
     * "xsx" and "xkx".
     */
    public final String keyPattern = "[a-zA-Z][0-9]";

    /**
     * Set false by reloadStorage; set true by setStorage and when compareAndSync or
     * compareAndSyncArchive finish without needing a remote fetch.
     */
    public boolean storageReady = false;

    /**
     * Cache key used by reloadStorage, saveAllCachedStorages, saveWithUserId's read and the
     * destroy methods. This class never assigns it, so those paths use "userid_default" unless a
     * caller sets this public field.
     */
    public String userId = "userid_default";

    public SyncCallBack syncCallBack = null;

    /**
     * Read only by init, which copies it into SdkHelper.inland, so setCloudEnabled must be called
     * before init for that value to change.
     */
    public boolean cloudEnabled = false;

    /**
     * Needs a non-null Application; with null it logs and returns with nothing set up. Each call
     * registers one more background listener and one more auth listener, so calling it twice
     * doubles every callback.
     */
    public void init(Application application,int appId) {
        DLog.d("[YiFans_YFAuth] onApploctionCreated20231116");
        if (application == null) {
            Logger2.log("Application is null!");
            return;
        }
        SdkHelper.inland = cloudEnabled;
        DLog.d("[YiFans_YFAuth] onApploctionCreated20241011" );
        SdkHelper.application = application;
        ForegroundTracker tracker = ForegroundTrackerHolder.instance;
        if (DLog.isDebug()) {
            DLog.d("ForeBackground [- createInAppliction -]");
        }
        application.registerActivityLifecycleCallbacks(new h(tracker, 2));
        SPHelper.store = CacheUtils.get(application);
        // Each business id is resolved in order: a value already on SdkHelper wins, then the
        // manifest meta-data entry, then the package name, so neither ends up empty. Example: with
        // no meta-data and nothing preset, both become the package name.
        if (TextUtils.isEmpty(SdkHelper.bid)) {
            SdkHelper.bid = AppUtils.getMetaDataInApp(application, "ZENRATRA_STORNG_BID");
        }
        if (TextUtils.isEmpty(SdkHelper.bundleId)) {
            SdkHelper.bundleId = AppUtils.getMetaDataInApp(application, "ZENRATRA_BUNDLEID");
        }
        if (TextUtils.isEmpty(SdkHelper.bundleId)) {
            SdkHelper.bundleId = application.getPackageName();
        }
        if (TextUtils.isEmpty(SdkHelper.bid)) {
            SdkHelper.bid = application.getPackageName();
        }
        DLog.d("[YiFans_YFAuth] 1.x业务标识 bundleid：" + SdkHelper.bundleId + " 2.x 业务标识 bid:" + SdkHelper.bid);
        AuthRequests.context = application.getApplicationContext();
        YFAutoUser autoUser = null;
        YFUser oldUser;
        // A missing or unreadable saved user, including a failed cast, is logged and treated as
        // null, so init carries on for a first-time user.
        try {
            oldUser = (YFUser) SPHelper.store.getObject("YiFans_Current_User");
        } catch (Exception e) {
            DLog.e(e);
            oldUser = null;
        }
        AuthRequests.user = oldUser;
        // Same fallback for the newer auto-user record: autoUser stays null when reading fails.
        try {
            autoUser = (YFAutoUser) SPHelper.store.getObject("YiFans_Current_User_NEW");
        } catch (Exception e) {
            DLog.e(e);
        }
        AuthRequests.autoUser = autoUser;
        DLog.d(AuthRequests.user == null ? "RequestHelper--当前老用户不存在"
                : "RequestHelper--取出上个版本设置的信息:" + AuthRequests.user.toString());
        try {
            if (TextUtils.isEmpty(AppUtils.getMetaDataInApp(AuthRequests.context, "APP_KEY"))) {
                AuthRequests.context.getPackageName();
            }
        } catch (Exception e) {
            DLog.e(e);
        }
        // Both clients are initialised before the listeners are added and before reloadStorage
        // reads ArchiveCache at the end of init.
        ArchiveCache.init(application);
        CloudArchiveClient.init(application);
        ForegroundTracker foregroundTracker = ForegroundTrackerHolder.instance;
        // On each move to background this calls saveOnExit, which writes changed entries to the
        // local cache only when cloud archiving is enabled.
        ForeToBackgroundListener backgroundListener = new ForeToBackgroundListener() {

            @Override
            public void foreToBackground() {
                if (DLog.isDebug()) {
                    DLog.d("YiFans_Storage_[foreToBackground] ");
                }
                saveOnExit();
            }
        };
        // The tracker is one process-wide instance, so the add happens while holding the monitor
        // of its listener list.
        synchronized (foregroundTracker.listeners) {
            foregroundTracker.listeners.add(backgroundListener);
        }
        DLog.d("TEST--YiFans_Storage_[addAuthStateChangedListener] " );
        // Every auth change first reloads storage from the cache for this manager's userId. When
        // the user logged out (newUser null) or switched to a different non-empty s_user_id, the
        // entries are also marked changed with time 0. Example: before "u1", new "u2" resets; new
        // "u1" again, or a first login with beforeUser null, only reloads.
        AuthStateListener listener = new AuthStateListener() {
            @Override
            public void onStateChanged(YFAutoUser beforeUser, YFAutoUser newUser) {
                DLog.d("TEST--YiFans_Storage_[AuthStateListener]");
                reloadStorage();
                boolean isLogout = false;
                boolean isTargetAccount = false;
                if (newUser == null) {
                    isLogout = true;
                }
                if (isLogout && DLog.isDebug()) {
                    DLog.d("YiFans_Storage_[AuthStateListener] user logout");
                }
                if (beforeUser != null && newUser != null && !TextUtils.isEmpty(newUser.getS_user_id()) && !newUser.getS_user_id().equals(beforeUser.getS_user_id())) {
                    isTargetAccount = true;
                }
                if (isTargetAccount && DLog.isDebug()) {
                    DLog.d("YiFans_Storage_[AuthStateListener] user login other account");
                }
                if (isLogout || isTargetAccount) {
                    resetStorageState2Chanded();
                }
            }
        };
        // The shared listener list may not exist yet, so it is created here before the add.
        if (AuthRequests.listeners == null) {
            AuthRequests.listeners = new ArrayList<>();
        }
        DLog.d("当前前添加了回调" + AuthRequests.listeners.hashCode());
        AuthRequests.listeners.add(listener);
        // Loads the initial in-memory storage; storageReady stays false until a sync or setStorage
        // finishes.
        reloadStorage();

    }

    /**
     * Holder idiom: the JVM creates instance when SingletonHolder is first initialised, which
     * happens on the first getInstance call.
     */
    public static class SingletonHolder {
        public static final StorageManager instance = new StorageManager();

        public static StorageManager get() {
            return instance;
        }
    }

    public static StorageManager getInstance() {
        return SingletonHolder.get();
    }

    public StorageManager() {
        storage = null;
    }

    /**
     * 获取所有的key
     */
    public ArrayList<String> getAllKeyNames(){
        // Delegates to storage, which is still null if neither init nor a setter has run yet.
        return storage.getAllKeyName();
    }

    /**
     * Like setArchive, but also schedules a write of the whole storage to the local cache. The
     * value goes into memory before the busy check, so when an earlier cache write is still
     * pending this returns false yet the value stays in memory and only reaches the cache with a
     * later write. cacheSaving is cleared in either callback, which runs on the executor thread.
     */
    public boolean setKeyValue(String key, String value) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            if (DLog.isDebug()){
                DLog.e("YiFans_Storage_[set] Failed, key or value is null");
            }
            return false;
        }
        // Example: "b7" passes, and so does "xsx"; "bb" or "b77" return false without touching
        // storage.
        if (!key.matches(keyPattern) && !key.matches(keyPattern)  && !key.equals("xsx") && !key.equals("xkx")) {
            if (DLog.isDebug()){
                DLog.e("YiFans_Storage_[setArchive] Failed, the key must be two words, the first is a letter, the second is a number ");
            }
            return false;
        }
        // Created on demand, so the setters also work when init was never called.
        if (storage == null) {
            storage = new GameStorage();
        }
        storage.putArchive(key, value);
        if (DLog.isDebug()){
            DLog.d("YiFans_Storage_[set] key: " + key + " - value: " + value);
        }
        if (cacheSaving) {
            if (DLog.isDebug()){
                DLog.e("YiFans_Storage_[saveAllCachedStorages] Failed. Processing, please saveAllCachedStorages again later");
            }
            return false;
        } else {
            cacheSaving = true;
        }
        saveAllCachedStorages(storage, new SaveCallBack() {
            @Override
            public void onSavedSuccess() {
                if (DLog.isDebug()){
                    DLog.e("YiFans_Storage_[saveAllCachedStorages] onSavedSuccess");
                }
                cacheSaving = false;
            }

            @Override
            public void onSavedFailed(int code, String msg) {
                if (DLog.isDebug()){
                    DLog.e("YiFans_Storage_[saveAllCachedStorages] onSavedFailed");
                }
                cacheSaving = false;
            }
        });
        return true;
    }
    /**
     * 获取所有有变化的key
     */
    public ArrayList<String> getAllChangedKeyNames(){
        return storage.getAllChangedKeyName();
    }

    public String getVersion(){
        return "2.1.3";
    }

    /**
     * 设置存档key1存档value val1,key2存档val2
     */
    public boolean setArchive(String key,String value){
        // Memory-only write: nothing is stored in the cache or sent to the cloud here. saveOnExit,
        // saveArchiveToFile, save or setKeyValue persist it later.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            if (DLog.isDebug()){
                DLog.e("YiFans_Storage_[setArchive] Failed, key or value is null");
            }
            return false;
        }
        if (!key.matches(keyPattern) && !key.equals("xsx") && !key.equals("xkx")) {
            if (DLog.isDebug()){
                DLog.e("YiFans_Storage_[setArchive] Failed, the key must be two words, the first is a letter, the second is a number ");
            }
            return false;
        }
        if (storage == null) {
            storage = new GameStorage();
        }
        storage.putArchive(key, value);
        if (DLog.isDebug()){
            DLog.d("YiFans_Storage_[setArchive] key: " + key + " - value: " + value);
        }
        return true;
    }

    /**
     * Set by setLable before the request goes out; none of StorageManager's own methods clear it,
     * and setLable hands this manager to LableCallback together with the request.
     */
    public boolean lableSaving = false;
    /**
     * 设置标签key 存档 value，key必须为三个字符且不以x开头
     */
    public void setLable(String userId,int appId,String key, String value, SetLableCallBack callBack) {
        // Invalid input is reported with code 103, and a second call while a label request is
        // pending with 8808, all without any network call. Label keys follow isLableKey, not the
        // archive key pattern.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            DLog.d("YiFans_Storage_[putLableArchive] key or value is null");
            if (callBack != null) {
                callBack.onSavedFailed(103, "key or value is null");
            }
            return;
        }
        if (!isLableKey(key)) {
            DLog.d("YiFans_Storage_[putLableArchive] the key must be three words,and not start with x");
            if (callBack != null) {
                callBack.onSavedFailed(103, "the key must be three words,and not start with x");
            }
            return;
        }
        if (lableSaving) {
            DLog.d("YiFans_Storage_[putLableArchive] Processing, please setLable again later");
            if (callBack != null) {
                callBack.onSavedFailed(8808, "Processing, please setLable again later");
            }
            return;
        }
        lableSaving = true;
        CloudArchiveClient.setArchiveLabel(userId, appId,key, value, new LableCallback(this, key, value, callBack));

    }


    /**
     * True for exactly three characters whose first is not lowercase "x": "abc" and "Xab" pass,
     * "xab" and "ab" fail. key must not be null; setLable rules out null and empty before calling
     * this.
     */
    public static boolean isLableKey(String key) {
        boolean isLable = false;
        if (key.length() == 3) {
            String flag = key.substring(0, 1);
            if (!"x".equals(flag)) {
                isLable = true;
            }
        }
        return isLable;
    }

    /**
     * Runs on the background transition and from onAppExit. It writes only once cloud archiving is
     * enabled, which setStorage turns on through setSyncEnabled(true).
     */
    public final void saveOnExit() {
        if (isCloudReady()) {
            saveArchiveToFile();
        }
    }

    /**
     * Applies a choice after a sync. A null gameStorage, or one equal to the current storage,
     * keeps the local copy: its entries are marked changed, its time and the cached storage time
     * are set to 0, and it is uploaded. Any other gameStorage replaces storage and is only written
     * to the local cache, and the caller hears the cache result. Sync is enabled and storageReady
     * is set first in both branches.
     */
    public void setStorage(String userId,int appId,GameStorage gameStorage, SaveCallBack callBack) {
        setSyncEnabled(true);
        storageReady = true;
        if (gameStorage == null || gameStorage.equals(storage)) {
            if (DLog.isDebug()){
                DLog.d("YiFans_Storage_[setStorage] the user choose cached storage");
                DLog.d("用户选择本地存档，将本地存档更新到云端存档");
            }
            resetStorageState2Chanded();
            // null and -1 are what setAndSaveStorage passes to mean the current SDK user and
            // archive id; the cloud branch below never reads either argument.
            if (userId == null){
                userId = SdkHelper.getCurrentUserId();
            }
            if (appId == -1){
                appId = SdkHelper.getArchiveId();
            }
            ArchiveCache.saveStorageTime(userId,0L);
            if (DLog.isDebug()) {
                DLog.d("直接更新选择的本地存档到线上");
            }
            saveToCloud(userId,appId, callBack,false);
        } else {
            if (DLog.isDebug()) {
                DLog.d("YiFans_Storage_[setStorage] the user choose cloud storage");
            }
            storage = gameStorage;
            if (DLog.isDebug()) {
                DLog.d("重置本地存档为线上存档，并且保存存档到缓存中");
            }
            if (DLog.isDebug()) {
                DLog.e("YiFans_Storage_[setStorage] saveAllCachedStorages 缓存中的时间："+storage.getTime());
            }
            saveAllCachedStorages(storage, new SaveCallBack() {
                @Override
                public void onSavedSuccess() {
                    if (callBack != null) {
                        callBack.onSavedSuccess();
                    }
                }

                @Override
                public void onSavedFailed(int code, String msg) {
                    if (callBack != null) {
                        callBack.onSavedFailed(code,"saveAllCachedStorages failed" + msg);
                    }
                }
            });
        }
    }

    /**
     * Drops the in-memory archive, with any changes not yet written to the cache, and replaces it
     * with the cached copy for this manager's userId.
     */
    public final void reloadStorage() {
        storageReady = false;
        storage = loadStorage(userId);
    }

    /**
     * Prefers the GameStorage cached for userId. If that is missing or empty, it uses the GStorage
     * kept under key "1_1" in ArchiveCache.getStorages, copies its archives and lastSynTime into a
     * new GameStorage and schedules that copy to be stored as the GameStorage cache without
     * waiting. With neither source it returns an empty GameStorage, never null.
     */
    public final GameStorage loadStorage(String userId) {
        if (DLog.isDebug()) {
            DLog.d("YiFans_Storage_[getAllCachedStorages]");
        }
        GameStorage cacheStorage = ArchiveCache.getGameStorage(userId);
        if (cacheStorage == null || cacheStorage.isEmpty()) {
            HashMap<String, GStorage> storages = ArchiveCache.getStorages(userId);
            if (storages != null && storages.containsKey("1_1")) {
                GStorage gStorage = storages.get("1_1");
                if (gStorage != null && !gStorage.isEmpty()) {
                    cacheStorage = new GameStorage(gStorage.getAllArchives());
                    cacheStorage.lastSynTime = gStorage.lastSynTime;
                    if (DLog.isDebug()) {
                        DLog.e("YiFans_Storage_[getAllCachedStorages] saveAllCachedStorages"+ cacheStorage.getTime());
                    }
                    saveAllCachedStorages(cacheStorage, null);
                    if (DLog.isDebug()) {
                        DLog.d("YiFans_Storage_[getAllCachedStorages] copy GStorage to GameStorage");
                    }

                }
            }
        }
        if (cacheStorage == null) {
            cacheStorage = new GameStorage();
        }
        return cacheStorage;
    }

    public void setCloudEnabled(boolean enabled) {
        this.cloudEnabled = enabled;
    }

    public boolean isCloudEnabled() {
        return cloudEnabled;
    }

    public boolean isCloudReady() {
        return CloudArchiveClient.isArchiveEnabled();
    }

    public void setSyncEnabled(boolean enabled) {
        CloudArchiveClient.setArchiveEnabled(enabled);
    }

    public void queryVersion(QueryVerCallBack callback) {
        // Uses the current SDK user id with surrounding whitespace trimmed and the configured
        // archive id.
        CloudArchiveClient.queryArchiveVersion(SdkHelper.getCurrentUserId().trim(),SdkHelper.getArchiveId(), callback);
    }

    /**
     * Decides which side is newer from the remote timestamp alone. Codes passed to onSyncSuccess:
     * 0 nothing on either side, 1 local at least as new, 2 remote newer or only remote exists
     * (fetched first), 3 only local exists. Example: local 300 and remote 200 give 1; local 100
     * and remote 200 give 2; empty local and remote 0 give 0. The code 2 path returns early and
     * leaves storageReady false.
     */
    public void compareAndSync(final SyncCallBack callBack) {
        queryVersion(new QueryVerCallBack() {
            @Override
            public void onQueryVerFinished(long remoteTime) {
                // An empty storage counts as missing, so a storage with no entries never beats a
                // remote copy.
                boolean has_cacheStorage = !(storage == null || storage.isEmpty());
                int code = 0;
                if (remoteTime != 0) {//存在云存档
                    if (!has_cacheStorage) {//无本地存档
                        if (DLog.isDebug()) {
                            DLog.d("当前用户存在云存档，又无本地存档");
                        }
                        fetchRemoteStorage(2, null, callBack);
                        return;
                    } else {//有本地存档
                        // The test below is strictly less-than, so equal times fall into the local
                        // branch and give code 1.
                        if (DLog.isDebug()) {
                            DLog.d("当前用户存在云存档，有本地存档，开始比较时间撮mGameStorage_time:" + storage.getTime() + " archive_time:" + remoteTime);
                        }
                        //比较时间戳 time
                        if (storage.getTime() < remoteTime) {
                            if (DLog.isDebug()) {
                                DLog.d("当前用户存在云存档，有本地存档，开始比较时间撮，云存档更新");
                            }
                            fetchRemoteStorage(2, null, callBack);
                            return;
                        } else {
                            if (DLog.isDebug()) {
                                DLog.d("当前用户存在云存档，有本地存档，开始比较时间撮，本地存档更新");
                            }
                            //当前本地存档最新，直接用本地存档
                            code = 1;
                            if (DLog.isDebug()) {
                                DLog.d("YiFans_Storage_[syncCompareStorage] code=" + code + "; cacheStorage is new, switch to cacheStorage");
                            }
                        }
                    }
                } else {//云端为空的时候
                    if (!has_cacheStorage) {
                        if (DLog.isDebug()) {
                            DLog.d("当前用户即无云存档，又无本地存档，不处理");
                        }
                        code = 0;
                        if (DLog.isDebug()) {
                            DLog.d("YiFans_Storage_[syncCompareStorage] code=" + code + "; no cacheStorage and no remoteStorage");
                        }
                    } else {
                        if (DLog.isDebug()) {
                            DLog.d("当前用户无云存档，但是有本地存档");
                        }

                        code = 3;
                        if (DLog.isDebug()) {
                            DLog.d("YiFans_Storage_[syncCompareStorage] code=" + code + "; has cacheStorage but no remoteStorage, switch to cacheStorage");
                        }
                        // With no cloud copy, local entries are marked changed and their time is
                        // zeroed, so a later save finds changed archives and goes on to upload
                        // instead of failing with 8807.
                        resetStorageState2Chanded();
                    }

                }
                storageReady = true;
                if (callBack != null) {
                    // An exception thrown by the caller's callback is logged and swallowed so it
                    // does not escape into the version query's callback.
                    try {
                        callBack.onSyncSuccess(code, storage, null);
                    } catch (Exception e) {
                        DLog.e(e);
                    }
                }
            }

            @Override
            public void onQueryVerFailed(int code, String msg) {
                if (callBack != null) callBack.onSyncFailed(code, msg);
            }
        });
    }

    /**
     * 本地操作重置上传状态
     */
    public final void resetStorageState2Chanded() {
        // Delegates the change-state reset to storage and sets its time to 0, then schedules a
        // cache write; that write is scheduled even when storage is null, and the null is passed
        // on to ArchiveCache.saveGameStorage.
        if (DLog.isDebug()) {
            DLog.d("YiFans_Storage_[resetStorageState2Chanded] 重置本地存档同步状态");
        }
        if (storage != null) {
            storage.resetStorageState2Chanded();
            storage.updateStorageTime(0L);
            if (DLog.isDebug()) {
                DLog.d("updateStorageTime 重置本地存档时间为0");
            }
        } else {
            if (DLog.isDebug()) {
                DLog.d("重置本地存档同步状态，本地存档为空");
            }
        }
        saveAllCachedStorages(storage, null);
    }

    public void setSyncCallBack(SyncCallBack callBack) {
         syncCallBack = callBack;
    }


    /**
     * Busy flag for setKeyValue's cache write; set there and cleared by either of its callbacks.
     */
    public boolean cacheSaving = false;
    /**
     * Busy flag for saveArchiveToFile; cleared by either of its callbacks.
     */
    public boolean localFileSaving = false;

    /**
     * Writes gameStorage to ArchiveCache under this manager's userId field on the shared executor
     * rather than on the caller's thread, so the callback runs on that executor thread. The true
     * result only means the task was handed over, not that the write succeeded. A failed cache
     * write reports 8805, an exception caught by the outer block reports 8804, and a null callback
     * makes the write fire-and-forget.
     */
    public final boolean saveAllCachedStorages(final GameStorage gameStorage, final SaveCallBack saveCallBack) {
        if (DLog.isDebug()) {
            DLog.d("YiFans_Storage_[saveAllCachedStorages]");
        }
        if (DLog.isDebug()) {
            DLog.d("saveAllCachedStorages 保存存档到default_userid缓存中");
        }
        try {
            b_2 executorHolder = ThreadPoolHolder.executor;
            Runnable saveTask = new Runnable() {
                @Override
                public void run() {
                    boolean saved = ArchiveCache.saveGameStorage(userId, gameStorage);
                    if (saved) {
                        if (saveCallBack != null) {
                            saveCallBack.onSavedSuccess();
                        }
                    } else {
                        if (saveCallBack != null) {
                            saveCallBack.onSavedFailed(8805, "SaveGameStorages Failed");
                        }
                    }
                }
            };
            try {
                ((ScheduledExecutorService) executorHolder.c).submit(saveTask);
            } catch (Exception e) {
                DLog.e(e);
            }
            return true;
        } catch (Exception e) {
            DLog.e(e);
            if (saveCallBack != null) {
                saveCallBack.onSavedFailed(8804, e.getMessage());
            }
        }
        return false;
    }

    /**
     * Schedules a cache write of the whole storage only when it has changed entries. Returns false
     * when an earlier write is still pending or nothing changed, and true once the write is
     * scheduled. storage must be non-null here.
     */
    public boolean saveArchiveToFile() {
        if (localFileSaving) {
            if (DLog.isDebug()) {
                DLog.e("YiFans_Storage_[saveArchive] 保存存档到本地文件 Failed. Processing, please saveArchive again later");
            }
            return false;
        }
        HashMap<String, String> changedArchives = storage.getChangedArchives();
        if (changedArchives != null && !changedArchives.isEmpty()) {
            localFileSaving = true;
            saveAllCachedStorages(storage, new SaveCallBack() {
                @Override
                public void onSavedSuccess() {
                    if (DLog.isDebug()) {
                        DLog.e("YiFans_Storage_[saveAllCachedStorages] 保存存档到本地文件 onSavedSuccess");
                    }
                    localFileSaving = false;
                }

                @Override
                public void onSavedFailed(int code, String msg) {
                    if (DLog.isDebug()) {
                        DLog.e("YiFans_Storage_[saveAllCachedStorages] 保存存档到本地文件 onSavedFailed");
                    }
                    localFileSaving = false;
                }
            });
        } else {
            if (DLog.isDebug()) {
                DLog.d("YiFans_Storage_[save] no changed archives!");
            }
            return false;
        }
        return true;
    }

    /**
     * Separate busy flags, so one saveToCloud upload and one saveArchiveToCloud upload can be in
     * flight at the same time.
     */
    public boolean cloudSaving = false;
    public boolean archiveSaving = false;

    /**
     * Uploads this manager's storage, not a passed-in one. A pending upload gives 8808 and false;
     * a null storage gives 8806 and false. On success the storage is written to the cache before
     * the caller is told; on failure the cache is left alone. isReplace goes straight to
     * CloudArchiveClient.uploadArchives.
     */
    public boolean saveToCloud(String userId,int appId, final SaveCallBack saveCallBack, boolean isReplace) {
        if (cloudSaving) {
            DLog.e("YiFans_Storage_[save] Can't save to cloud. Processing, please submit again later");
            if (saveCallBack != null) {
                saveCallBack.onSavedFailed(8808, "Processing, please submit again later.");
            }
            return false;
        }
        if (storage != null) {
            cloudSaving = true;
            CloudArchiveClient.uploadArchives(userId,appId, storage, new SaveCallBack() {
                @Override
                public void onSavedSuccess() {
                    // Cleared before the caller's callback runs, so that callback can start
                    // another upload without getting 8808.
                    cloudSaving = false;
                    if (DLog.isDebug()) {
                        DLog.e("YiFans_Storage_[saveToCloud] onSavedSuccess, 缓存中的时间:"+ storage.getTime());
                    }
                    saveAllCachedStorages(storage, null);
                    if (saveCallBack != null) {
                        saveCallBack.onSavedSuccess();
                    }
                }

                @Override
                public void onSavedFailed(int code, String msg) {
                    cloudSaving = false;
                    if (DLog.isDebug()) {
                        DLog.e("YiFans_Storage_[saveToCloud] onSavedFailed, 缓存中的时间:"+ storage.getTime());
                    }
                    if (saveCallBack != null) {
                        saveCallBack.onSavedFailed(code, msg);
                    }
                }
            }, isReplace);
            return true;
        } else {
            cloudSaving = false;
            if (DLog.isDebug()) {
                DLog.e("YiFans_Storage_[save] Failed, has no data to save, please set the data!");
            }
            if (saveCallBack != null) {
                saveCallBack.onSavedFailed(8806, "Failed, has no data to save, please set the data!");
            }
        }
        return false;
    }

    /**
     * 保存封装过的存档对象到云端
     */
    public void saveArchive(String userId,int appId, GameStorage gameStorage, SaveCallBack saveCallBack) {
        // A null storage is reported with 8806 here; otherwise this is a non-replacing upload
        // through saveArchiveToCloud, which can still refuse with 8808.
        if (gameStorage == null){
            if (DLog.isDebug()) {
                DLog.d("YiFans_Storage_[saveArchive] storage is null!");
            }
            if (saveCallBack != null) {
                saveCallBack.onSavedFailed(8806, "[saveArchive] storage is null!");
            }
            return;
        }
        saveArchiveToCloud(userId,appId,gameStorage,saveCallBack,false);
    }

    /**
     * 以appId为存档的参数，通过user请求接口
     */
    public void queryArchive(String userId,int appId,String[] keys,final QueryCallBack callBack) {
        CloudArchiveClient.fetchArchives(userId,appId, keys, callBack);
    }

    /**
     * 以Id的形式进行存档
     * @param userId 传递进来的用户Id
     * @param appId 应用Id
     * @param gameStorage 封装过的存档对象
     */
    public boolean saveArchiveToCloud(String userId,int appId, GameStorage gameStorage, SaveCallBack saveCallBack, boolean isReplace) {
        // Guarded by archiveSaving rather than cloudSaving. The given storage, not the manager's,
        // has its entries marked changed through resetStorageState2Chanded and is then uploaded.
        if (archiveSaving) {
            DLog.e("YiFans_Storage_[saveArchive] Can't save to cloud. Processing, please submit again later");
            if (saveCallBack != null) {
                saveCallBack.onSavedFailed(8808, "Processing, please submit again later.");
            }
            return false;
        }
        if (gameStorage != null) {
            archiveSaving = true;
            gameStorage.resetStorageState2Chanded();
            CloudArchiveClient.uploadArchives(userId,appId, gameStorage, new SaveCallBack() {
                @Override
                public void onSavedSuccess() {
                    if (DLog.isDebug()) {
                        DLog.e("YiFans_Storage_[saveArchive] onSavedSuccess, gameStorage时间:"+ gameStorage.getTime());
                    }
                    // The manager's own storage is what gets written to the cache here;
                    // archiveSaving is cleared after that write is scheduled and before the caller
                    // is told.
                    saveAllCachedStorages(storage, null);
                    archiveSaving = false;

                    if (saveCallBack != null) {
                        saveCallBack.onSavedSuccess();
                    }
                }

                @Override
                public void onSavedFailed(int code, String msg) {
                    archiveSaving = false;
                    if (DLog.isDebug()) {
                        DLog.e("YiFans_Storage_[saveArchive] onSavedFailed, 缓存中的时间:"+ gameStorage.getTime());
                    }
                    if (saveCallBack != null) {
                        saveCallBack.onSavedFailed(code, msg);
                    }
                }
            }, isReplace);
            return true;
        } else {
            archiveSaving = false;
            if (DLog.isDebug()) {
                DLog.e("YiFans_Storage_[saveArchive] Failed, has no data to save, please set the data!");
            }
            if (saveCallBack != null) {
                saveCallBack.onSavedFailed(8806, "Failed, has no data to save, please set the data!");
            }
        }
        return false;
    }


    /**
     * Reads the cached GameStorage stored under this manager's userId field and uploads it under
     * the userId argument. An empty userId returns without calling the callback. No busy flag
     * guards this path, and on success the uploaded copy is written back to the cache.
     */
    public void saveWithUserId(String userId,final SaveCallBack callBack) {
        if (DLog.isDebug()) {
            DLog.d("YiFans_Storage_[saveWithUserId]: " + userId);
        }
        if (TextUtils.isEmpty(userId)){
            if (DLog.isDebug()) {
                DLog.d("YiFans_Storage_[saveWithUserId]: userId is null.");
            }
            return;
        }
        GameStorage gameStorage = ArchiveCache.getGameStorage(this.userId);
        CloudArchiveClient.uploadUserArchives(userId,gameStorage, new SaveCallBack() {
            @Override
            public void onSavedSuccess() {
                if (DLog.isDebug()){
                    DLog.e("YiFans_Storage_[saveWithUserId] onSavedSuccess,  本地时间：" + gameStorage.getTime());
                }
                saveAllCachedStorages(gameStorage,null);
                if (callBack != null){
                    callBack.onSavedSuccess();
                }

            }

            @Override
            public void onSavedFailed(int code, String msg) {
                if (callBack != null){
                    callBack.onSavedFailed(code,msg);
                }
            }
        },false);
    }

    public void queryStorage(String[] keys, final QueryCallBack callBack) {
        // Queries with the current SDK user and archive id; queryArchive takes both explicitly
        // instead.
        CloudArchiveClient.fetchArchives(SdkHelper.getCurrentUserId(),SdkHelper.getArchiveId(), keys, callBack);
    }

    /**
     * An exception thrown while starting the query becomes onQueryVerFailed with 8804 instead of
     * propagating to the caller.
     */
    public void queryUserVersion(String inputUserId, final QueryVerCallBack callBack){
        try {
            CloudArchiveClient.queryArchiveExists(inputUserId,callBack);
        }catch (Exception e){
            if (callBack != null) callBack.onQueryVerFailed(8804,e.getLocalizedMessage());
        }
    }

    public GameStorage getStorage() {
        return storage;
    }

    public void onAppExit() {
        if (DLog.isDebug()){
            DLog.d("YiFans_Storage_[exitApp]");
        }
        saveOnExit();
    }

    /**
     * Fetches the current user's remote archive and passes the given code, the in-memory storage
     * and the fetched copy to onSyncSuccess, so the caller holds both and can choose, which
     * setStorage applies. The failure branch reports the query's own code, because that parameter
     * shadows the sync code. compareAndSync passes a null key array.
     */
    public final void fetchRemoteStorage(final int code, String[] key, final SyncCallBack callBack){
        if (DLog.isDebug()){
            DLog.d("YiFans_Storage_[getRemoteNews] code="+code);
        }
        queryStorage(key, new QueryCallBack() {
            @Override
            public void onQueryFinished(GameStorage gameStorage) {
                if (DLog.isDebug()){
                    DLog.d("YiFans_Storage_[syncCompareStorage] code="+code+ ";  remoteStorage is new, let user to choose ");
                }

                if (callBack != null) {
                    callBack.onSyncSuccess(code,storage,gameStorage);
                }
            }

            @Override
            public void onQueryFailed(int code, String msg) {
                if (callBack != null) callBack.onSyncFailed(code, msg);
            }
        });
    }

    /**
     * Same as fetchRemoteStorage, but for an explicit user and archive id through queryArchive.
     */
    public final void fetchRemoteStorageById(String userId,int appId, final int code, String[] key, final SyncCallBack callBack){
        if (DLog.isDebug()){
            DLog.d("YiFans_Storage_[getRemoteNews] code="+code + " userid:" +userId + " archiveId:"+appId);
        }
        queryArchive(userId,appId,key, new QueryCallBack() {
            @Override
            public void onQueryFinished(GameStorage gameStorage) {
                if (DLog.isDebug()){
                    DLog.d("YiFans_Storage_[syncCompareStorage] code="+code+ ";  remoteStorage is new, let user to choose ");
                }

                if (callBack != null) {
                    callBack.onSyncSuccess(code,storage,gameStorage);
                }
            }

            @Override
            public void onQueryFailed(int code, String msg) {
                if (callBack != null) callBack.onSyncFailed(code, msg);
            }
        });
    }

    public void queryArchiveVersion(String userId,int appId, final QueryVerCallBack callBack) {
        CloudArchiveClient.queryArchiveVersion(userId, appId, callBack);
    }

    /**
     * 比较并同步指定用户的存档
     */
    public void compareAndSyncArchive(String userId,int appId, final SyncCallBack callBack) {
        // Same decision table as compareAndSync, but the remote time and any fetch use the given
        // userId and appId; the local side is still this manager's storage.
        queryArchiveVersion(userId,appId, new QueryVerCallBack() {
            @Override
            public void onQueryVerFinished(long remoteTime) {
                boolean has_cacheStorage = !(storage == null || storage.isEmpty());
                int code = 0;
                if (remoteTime != 0) {//存在云存档
                    if (!has_cacheStorage) {//无本地存档
                        if (DLog.isDebug()) {
                            DLog.d("当前用户存在云存档，又无本地存档");
                        }
                        fetchRemoteStorageById(userId,appId, 2, null, callBack);
                        return;
                    } else {//有本地存档
                        if (DLog.isDebug()) {
                            DLog.d("当前用户存在云存档，有本地存档，开始比较时间撮mGameStorage_time:" + storage.getTime() + " archive_time:" + remoteTime);
                        }
                        //比较时间戳 time
                        if (storage.getTime() < remoteTime) {
                            if (DLog.isDebug()) {
                                DLog.d("当前用户存在云存档，有本地存档，开始比较时间撮，云存档更新");
                            }
                            fetchRemoteStorageById(userId,appId, 2, null, callBack);
                            return;
                        } else {
                            if (DLog.isDebug()) {
                                DLog.d("当前用户存在云存档，有本地存档，开始比较时间撮，本地存档更新");
                            }
                            //当前本地存档最新，直接用本地存档
                            code = 1;
                            if (DLog.isDebug()) {
                                DLog.d("YiFans_Storage_[syncCompareStorage] code=" + code + "; cacheStorage is new, switch to cacheStorage");
                            }
                        }
                    }
                } else {//云端为空的时候
                    if (!has_cacheStorage) {
                        if (DLog.isDebug()) {
                            DLog.d("当前用户即无云存档，又无本地存档，不处理");
                        }
                        code = 0;
                        if (DLog.isDebug()) {
                            DLog.d("YiFans_Storage_[syncCompareStorage] code=" + code + "; no cacheStorage and no remoteStorage");
                        }
                    } else {
                        if (DLog.isDebug()) {
                            DLog.d("当前用户无云存档，但是有本地存档");
                        }

                        code = 3;
                        if (DLog.isDebug()) {
                            DLog.d("YiFans_Storage_[syncCompareStorage] code=" + code + "; has cacheStorage but no remoteStorage, switch to cacheStorage");
                        }
                        resetStorageState2Chanded();
                    }

                }
                storageReady = true;
                if (callBack != null) {
                    try {
                        callBack.onSyncSuccess(code, storage, null);
                    } catch (Exception e) {
                        DLog.e(e);
                    }
                }
            }

            @Override
            public void onQueryVerFailed(int code, String msg) {
                if (callBack != null) callBack.onSyncFailed(code, msg);
            }
        });
    }

    /**
     * 校验并且保存
     */
    public void setAndSaveStorage(GameStorage gameStorage, SaveCallBack callBack) {
        // A null user and -1 app id make setStorage fall back to the current SDK user and archive
        // id when the local copy is kept.
        setStorage(null,-1,gameStorage,callBack);
    }

    /**
     * Deletes the current user's remote archive; in-memory entries are removed and the cached
     * GameStorage is dropped only after the server reports success, and on failure local data
     * stays as it is.
     */
    public void destroyStorage(final DestroyStorageCallBack callBack) {
        CloudArchiveClient.destroyArchive(SdkHelper.getCurrentUserId(), SdkHelper.getArchiveId(), new DestroyStorageCallBack() {
            @Override
            public void onDestroySuccess() {
                // Reads the singleton's storage, which is this same object when the method is
                // called through getInstance().
                GameStorage storage = getInstance().getStorage();
                if (storage != null) {
                    storage.removeAllArchives();
                }
                // Inside the anonymous callback, userId is the manager's field, the same cache key
                // that destroyArchive names explicitly.
                ArchiveCache.removeGameStorage(userId);
                if (callBack != null)
                    callBack.onDestroySuccess();
            }

            @Override
            public void onDestroyFailed(int code, String msg) {
                if (callBack != null)
                    callBack.onDestroyFailed(code, msg);
            }
        });
    }

    public void destroyArchive(String userId, int  appId, final DestroyStorageCallBack callBack) {
        CloudArchiveClient.destroyArchive(userId, appId, new DestroyStorageCallBack() {
            @Override
            public void onDestroySuccess() {
                GameStorage storage = getInstance().getStorage();
                if (storage != null) {
                    storage.removeAllArchives();
                }
                // StorageManager.this is needed because the userId parameter shadows the field;
                // the cache is keyed by the field, not by the remote user id.
                ArchiveCache.removeGameStorage(StorageManager.this.userId);
                if (callBack != null)
                    callBack.onDestroySuccess();
            }

            @Override
            public void onDestroyFailed(int code, String msg) {
                if (callBack != null)
                    callBack.onDestroyFailed(code, msg);
            }
        });
    }

    /**
     * Uploads only when there is something to send: a null storage reports 8806 and no changed
     * archives reports 8807, both without a network call; otherwise it runs the non-replacing
     * saveToCloud, which can still refuse with 8808.
     */
    public void save(String userId,int appId,SaveCallBack saveCallBack) {
        if (storage == null) {
            if (DLog.isDebug()) {
                DLog.d("YiFans_Storage_[save] storage is null!");
            }
            if (saveCallBack != null) {
                saveCallBack.onSavedFailed(8806, "[save] storage is null!");
            }
            return ;
        }

        HashMap<String, String> changedArchives = storage.getChangedArchives();

        if (changedArchives == null || changedArchives.isEmpty()) {
            if (DLog.isDebug()) {
                DLog.d("YiFans_Storage_[save] no changed archives!");
            }
            if (saveCallBack != null) {
                saveCallBack.onSavedFailed(8807, "[save] no changed archives!");
            }
            return ;
        }

        saveToCloud(userId,appId, saveCallBack, false);
    }


}
