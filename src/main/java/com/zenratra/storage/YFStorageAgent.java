/*
 * Static facade over the StorageManager singleton: every method fetches
 * StorageManager.getInstance() on each call and forwards to it. Two families of calls exist, those
 * acting on the current storage and overloads taking an explicit uid and archive id. The typed
 * getters read from whatever GameStorage the manager holds at call time, returning the caller's
 * default when it holds none. Writes through set and setArchive refuse null values and pass any
 * other value to the manager as its String.valueOf text. Initialization runs through initialize,
 * which onApplicationCreated calls with a fixed archive id of 10.
 */
package com.zenratra.storage;

import android.app.Application;

import com.zenratra.storage.access.StorageManager;
import com.zenratra.storage.m.GameStorage;
import com.zenratra.utils.DLog;

import java.util.ArrayList;

public class YFStorageAgent {

    /**
     * 类型：GameStorage
     * YFStorageAgent.getGameStorage().xxx xxx
     */
    public static GameStorage getGameStorage(){
        // May return null; the typed getters below treat null as "no storage" and fall back to
        // their defaults.
        return StorageManager.getInstance().getStorage();
    }

    public static void openCloudArchive(boolean open){
        // Goes to setSyncEnabled, a different manager setter from the setCloudEnabled that
        // setInLand uses.
        StorageManager.getInstance().setSyncEnabled(open);
    }

    public static void setStorage(GameStorage st, SaveCallBack callBack){
        StorageManager.getInstance().setAndSaveStorage(st,callBack);
    }

    public static String getVersion() {
        return StorageManager.getInstance().getVersion();
    }

    public static void setInLand(boolean inLand) {
        // YFStorageHelper.isGeoCN routes here, so that flag ends up in setCloudEnabled.
        StorageManager.getInstance().setCloudEnabled(inLand);
    }

    public static void queryCloudStorage(String[] keys, QueryCallBack call) {
        StorageManager.getInstance().queryStorage(keys, call);
    }

    public static void queryArchive_time(QueryVerCallBack call) {
        StorageManager.getInstance().queryVersion(call);
    }

    /**
     * Only hands the callback to setSyncCallBack, whereas syncCompareStorage passes its callback
     * into compareAndSync.
     */
    public static void addOldSyncCallBack(SyncCallBack syncCallBack){
        com.zenratra.storage.access.StorageManager.getInstance().setSyncCallBack(syncCallBack);
    }
    public static void  syncCompareStorage(SyncCallBack syncCallBack) {
        com.zenratra.storage.access.StorageManager.getInstance().compareAndSync(syncCallBack);
    }
    public static void saveArchive() {
        StorageManager.getInstance().saveArchiveToFile();
    }
    /**************
     * Save相关
     *************/
    public static void save(SaveCallBack callback) {
        // Passes a null uid and archive id -1 instead of explicit values; the overload below
        // forwards caller-supplied ones.
        StorageManager.getInstance().save(null, -1, callback);
    }

    public static void save(String uid, int aid, SaveCallBack callback) {
        StorageManager.getInstance().save(uid, aid, callback);
    }


    /**************
     * 设置返回数据保存数据相关方法
     * 设置相应返回数据的对应参数
     *************/
    public static void setStorage(String uid, int aid, GameStorage st, SaveCallBack callBack) {
        StorageManager.getInstance().setStorage(uid, aid, st, callBack);
    }

    public static void saveArchive(String uid, int aid, GameStorage st, SaveCallBack callBack) {
        StorageManager.getInstance().saveArchive(uid, aid,st,callBack);
    }

    /**
     * 查询指定uid的存档版本
     */
    public static void queryArchive_time(String uid, int aid,  QueryVerCallBack callBack) {
        // The explicit-uid overload goes to queryArchiveVersion, while the no-argument form above
        // uses queryVersion.
        StorageManager.getInstance().queryArchiveVersion(uid,aid,callBack);
    }

    /**
     * 查询指定uid的存档数据
     */
    public static void queryCloudStorage(String uid, int aid, String[] keys, QueryCallBack call) {
        StorageManager.getInstance().queryArchive(uid, aid,keys, call);
    }

    public static void syncCompareStorage(String uid, int aid, SyncCallBack syncCallBack) {
        StorageManager.getInstance().compareAndSyncArchive(uid,aid,syncCallBack);
    }
    //更改存档
    public static void saveWithUserId(String uid, SaveCallBack callBack) {
        StorageManager.getInstance().saveWithUserId(uid, callBack);
    }

    /**
     * 给指定存档设置标签
     * @param call SetLableCallBack
     */
    public static void setLableToCloud(String uid, int aid, String lablekey, String labletitle, SetLableCallBack call) {
        StorageManager.getInstance().setLable(uid,aid,lablekey,labletitle,call);
    }

    public static void destroy(DestroyStorageCallBack destroycallback){
        StorageManager.getInstance().destroyStorage(destroycallback);
    }

    public static void destroy(String uid, int aid, DestroyStorageCallBack destroycallback){
        StorageManager.getInstance().destroyArchive(uid,aid,destroycallback);
    }


    public static void checkArcExitsBySaccount(String userid, QueryVerCallBack verback) {
        // Looks up a version by user id alone through queryUserVersion, with no archive id.
        StorageManager.getInstance().queryUserVersion(userid,verback);
    }

    public static boolean getBooleanValue(String key, boolean defValue){
        // Storage is fetched again on every read, so a storage swapped in by setStorage is seen by
        // the next call.
        GameStorage gst= StorageManager.getInstance().getStorage();
        // With no storage, defValue comes back without the key being looked at:
        // getIntValue("coins", 5) then returns 5.
        if(gst==null)return defValue;
        return gst.getBooleanValue(key, defValue);
    }
    public static double getDoubleValue(String key, double defValue){
        GameStorage gst= StorageManager.getInstance().getStorage();
        if(gst==null)return defValue;
        return gst.getDoubleValue(key, defValue);
    }
    public static int getIntValue(String key,  int defValue){
        GameStorage gst= StorageManager.getInstance().getStorage();
        if(gst==null)return defValue;
        return gst.getIntValue(key, defValue);
    }
    public static long getLongValue(String key,  long defValue){
        GameStorage gst= StorageManager.getInstance().getStorage();
        if(gst==null)return defValue;
        return gst.getLongValue(key, defValue);
    }

    public static float getFloatValue(String key,  float defValue){
        GameStorage gst= StorageManager.getInstance().getStorage();
        if(gst==null)return defValue;
        return gst.getFloatValue(key, defValue);
    }
    public static String getStringValue(String key,  String defValue){
        GameStorage gst= StorageManager.getInstance().getStorage();
        if(gst==null)return defValue;
        return gst.getStringValue(key, defValue);
    }

    public static boolean getBooleanValue(String key){
        // The one-argument getters supply false, 0, 0L, 0f and "" as defaults, so
        // getStringValue("name") with no storage returns "".
        return getBooleanValue(key, false);
    }

    public static double getDoubleValue(String key){
        return getDoubleValue(key, 0);
    }
    public static int getIntValue(String key){
        return getIntValue(key, 0);
    }
    public static long getLongValue(String key){
        return getLongValue(key, 0);
    }

    public static float getFloatValue(String key){
        return getFloatValue(key, 0f);
    }
    public static String getStringValue(String key){
        return getStringValue(key, "");
    }

    public static boolean containsKey(String key){
        GameStorage gst= StorageManager.getInstance().getStorage();
        // No storage counts as the key being absent.
        if(gst==null)return  false;
        return gst.containsKey(key);
    }


    public static ArrayList<String> getAllKeyName() {
       return StorageManager.getInstance().getAllKeyNames();
    }
    public static ArrayList<String> getAllChangedKeyName() {
        return StorageManager.getInstance().getAllChangedKeyNames();
    }


    public static boolean set(String key, Object obj) {
        // Null is refused and reported as false without reaching the manager.
        if(obj==null){
            if(DLog.isDebug())  DLog.d("Acme_Storage_[set] Failed, value is null " );
           return false;
        }
         // The value travels as text: set("level", 3) passes "3" and set("on", true) passes
         // "true"; the result is whatever setKeyValue returns.
         return StorageManager.getInstance().setKeyValue(key,String.valueOf(obj));
    }
    public static boolean setArchive(String key, Object obj) {
        if(obj==null){
            if(DLog.isDebug())  DLog.d("Acme_Storage_[setArchive] Failed, value is null " );
            return false;
        }
        // Same null rule and text conversion as set, but routed to the manager's setArchive.
        return StorageManager.getInstance().setArchive(key,String.valueOf(obj));
    }
    public static boolean isOpenedCloudArchive() {//开通云存档
        return StorageManager.getInstance().isCloudReady();
    }
    public static void onApplicationCreated(Application application) {
        // Archive id 10 is the default here; call initialize directly to use another id.
        initialize(application,10);
    }
    public static void initialize(Application application,int archive_id) {
        StorageManager.getInstance().init(application,archive_id);
    }
    public static void exitApp() {
        StorageManager.getInstance().onAppExit();
    }
}
