/*
 * Static helper combining account calls, made through SdkHelper and AuthRequests, with save-data
 * calls, made through StorageManager either directly or via YFStorageAgent. The current user lives
 * in the static fields AuthRequests.user and AuthRequests.autoUser; updateUserId mutates autoUser
 * and persists it to KeyHandleData.store. setDeviceId writes SdkHelper.initDeviceId, while
 * registration and login read the id through SdkHelper.getDeviceId(). The typed getters,
 * containsKey and set behave like YFStorageAgent's, each looking up the manager's storage anew on
 * every call.
 */
package com.zenratra.storage;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import app.core.SdkHelper;
import auth.client.AuthRequests;

import com.zenratra.auth.m.SType;
import com.zenratra.auth.m.YFAutoUser;
import com.zenratra.auth.m.YFUser;
import com.zenratra.storage.access.StorageManager;
import com.zenratra.storage.m.GameStorage;
import com.zenratra.utils.DLog;

import callback.AbnormalUserCallBack;
import callback.DeleteUserCallBack;
import callback.DeviceRegistration;
import callback.LoginCallBack;
import callback.RegisterCallBack;
import callback.VerifyCodeCallBack;
import cache.KeyHandleData;
import social.SocialLoginCallBack;

import java.util.ArrayList;

public class YFStorageHelper {
    public static void initializeSDK(final Application application) {
        // Goes through onApplicationCreated, so the archive id is the fixed 10 used there.
        YFStorageAgent.onApplicationCreated(application);
    }
    public static void setDeviceId(String deviceid) {
    	// Assigns the static field directly; the methods below read the device id back only
    	// through SdkHelper.getDeviceId().
    	SdkHelper.initDeviceId=deviceid;
    }
    public static void createUserid(RegisterCallBack callBack) {
        // Registers the current device id, passing an empty string as the second argument.
        SdkHelper.registerDevice(SdkHelper.getDeviceId(),"",callBack);
    }
    public static void loginWithUserId(final String userid, final String userkey, final String devicetoken, final LoginCallBack callBack){
        // A null or empty userid falls back to the device id: loginWithUserId("", key, token, cb)
        // logs in with SdkHelper.getDeviceId().
        String inputuid= TextUtils.isEmpty(userid) ? SdkHelper.getDeviceId() : userid;
        SdkHelper.loginWithSocial(inputuid,userkey,devicetoken, callBack);
    }
    public static void loginWithPlatform(final Activity activity, final SType stype, final SocialLoginCallBack callBack) {
        SdkHelper.startSocialLogin(activity,stype,callBack);
    }
    public static void registerWithUserId(final String userid, final String userkey, final int archive_id, final String devicetoken,
                                          final  SType stype, final String language, final String homeregion, final RegisterCallBack callBack){
        SdkHelper.trySocialRegister(userid,userkey,archive_id,devicetoken,stype,language,homeregion,callBack);
    }
    public static void registerWithId(DeviceRegistration registration){
        String s =SdkHelper.getDeviceId();
        SdkHelper.submitDeviceRegistration(registration,s);
    }
    public static void getVerifycode(String uid, int aid,   VerifyCodeCallBack call) {
        try {
            // The request takes aid before uid; call is used only here in the catch block, where
            // onFailure runs if this throws and call is non-null.
            AuthRequests.fetchDestroyVerifyCode(aid,uid);
        } catch (Exception e) {
            DLog.e(e);
            if(call!=null){
                e.getLocalizedMessage();
                call.onFailure();
            }
        }
    }

    // 注销账号
    public static void deleteUser(int aid, String uid, DeleteUserCallBack callBack) {
        SdkHelper.deleteUser(aid,uid,callBack);
    }
    public static void deleteArchiveId(String verifycode, int aid, DestroyStorageCallBack callback) {
        // Forwards to the same destroyArchive that YFStorageAgent.destroy(uid, aid, cb) uses, with
        // verifycode in the first position.
        StorageManager.getInstance().destroyArchive(verifycode, aid, callback);
    }
    public static void doLoginOut() {
        SdkHelper.logout();
    }

    public static void getArchiveVersion(String uid, int aid, QueryVerCallBack vcallback) {
        StorageManager.getInstance().queryArchiveVersion(uid,aid,vcallback);
    }
    public static void getArchiveWithId(String uid,int aid, String[] keys, QueryCallBack callback) {
         StorageManager.getInstance().queryArchive(uid,aid,keys,callback);
    }
    public static void saveWithUserId(String uid, int aid, SaveCallBack callback) {
        // Delegates to YFStorageAgent.save with explicit uid and archive id.
        YFStorageAgent.save(uid,aid,  callback);

    }
    public static void chooseStorageSource(GameStorage gstor, SaveCallBack callback) {
       // Same manager call as YFStorageAgent.setStorage(st, callBack).
       StorageManager.getInstance().setAndSaveStorage(gstor,callback);
    }

    public static int getIntValue(String key, int defValue){
        GameStorage gst= StorageManager.getInstance().getStorage();
        // No storage returns defValue unchanged, as in YFStorageAgent.
        if(gst==null)return defValue;
        return gst.getIntValue(key, defValue);
    }

    public static boolean getBooleanValue(String key, boolean defValue){
        GameStorage gst= StorageManager.getInstance().getStorage();
        if(gst==null)return defValue;
        return gst.getBooleanValue(key, defValue);
    }
    public static double getDoubleValue(String key, double defValue){
        GameStorage gst= StorageManager.getInstance().getStorage();
        if(gst==null)return defValue;
        return gst.getDoubleValue(key, defValue);
    }
    public static long getLongValue(String key, long defValue){
        GameStorage gst= StorageManager.getInstance().getStorage();
        if(gst==null)return defValue;
        return gst.getLongValue(key, defValue);
    }
    public static float getFloatValue(String key, float defValue){
        GameStorage gst= StorageManager.getInstance().getStorage();
        if(gst==null)return defValue;
        return gst.getFloatValue(key, defValue);
    }
    public static String getStringValue(String key, String defValue){
        GameStorage gst= StorageManager.getInstance().getStorage();
        if(gst==null)return defValue;
        return gst.getStringValue(key, defValue);
    }

    public static int getIntValue(String key){
        // One-argument getters default to 0, false, 0, 0L, 0f and "".
        return getIntValue(key, 0);
    }
    public static boolean getBooleanValue(String key){
        return getBooleanValue(key, false);
    }
    public static double getDoubleValue(String key){
        return getDoubleValue(key, 0);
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
        if(gst==null)return  false;
        return gst.containsKey(key);
    }
    public static ArrayList<String> getAllChangedKeyName() {
        return StorageManager.getInstance().getAllChangedKeyNames();
    }
    public static boolean set(String key, Object obj) {
        // Null is refused with false; any other value is passed as String.valueOf text, so
        // set("hp", 2.5) sends "2.5".
        if(obj==null){
            if(DLog.isDebug())  DLog.d("Acme_Storage_[set] Failed, value is null " );
            return false;
        }
        return StorageManager.getInstance().setKeyValue(key,String.valueOf(obj));
    }
    public static void cloudStorageOn(boolean isOn) {
        YFStorageAgent.openCloudArchive(isOn);
    }
    public static void cleanStorage( ) {
        // Hands the manager a freshly constructed GameStorage with a null callback.
        YFStorageAgent.setStorage(new GameStorage(), null );
    }
    public static boolean isOpenedCloudArchive() {
        return YFStorageAgent.isOpenedCloudArchive();
    }
    public static YFUser getOldCurrentUser(){
        // Returns the static field as it stands, which can be null.
        return AuthRequests.user;
    }

    public static YFAutoUser getYfCurrentUser() {
        return AuthRequests.autoUser;
    }
    public static String getCurrentUserId() {
        YFAutoUser _user= AuthRequests.autoUser;
        // A missing auto user contributes "", and the archive id is appended with no separator:
        // uid "u42" with archive id 10 gives "u4210", no user gives "10".
        String uid=_user==null?"":_user.getUserid();
        return uid+SdkHelper.getArchiveId();
    }

    public static void updateUserId(String userid, int archive_id) {
        // Nothing happens without an auto user. An empty userid keeps the old id and a negative
        // archive_id keeps the old archive id, so updateUserId("", 3) changes only the archive id.
        if (AuthRequests.autoUser!=null) {
            if(!TextUtils.isEmpty(userid)){
                DLog.d("updateUserId uid:"+userid);
                AuthRequests.autoUser.setUserid(userid);
            }
            if(archive_id>=0){
                DLog.d("updateUserId aid:"+archive_id);
                AuthRequests.autoUser.setArchive_id(archive_id);
            }
            YFAutoUser user=AuthRequests.autoUser;
            if (user != null) {
                try {
                    // The updated user is written under this fixed key; a failed write is logged
                    // and swallowed, and the in-memory change stays.
                    KeyHandleData.store.putObject("YiFans_Current_User_NEW", user);
                } catch (Exception e) {
                    DLog.e(e);
                } // save current user
            }
        }
    }
    public static void checkArchiveStatus(String uid, int aid, SyncCallBack syncCallBack) {
        StorageManager.getInstance().compareAndSyncArchive(uid, aid,syncCallBack);
    }
    public static String getVersion() {
        return StorageManager.getInstance().getVersion();
    }
    public static void checkArcExitsBySaccount(String userid, QueryVerCallBack verback) {
        YFStorageAgent.checkArcExitsBySaccount(userid,verback);
    }
    public static void setAbnormalUser(String uid, int aid, AbnormalUserCallBack call) {
        try {
            // The two abnormal-user methods differ only in this third argument, 1 here and 2 in
            // inquiryAbnormalUser; exceptions are logged.
            AuthRequests.setBlacklist(uid,aid,1);
        } catch (Exception e) {
            DLog.e(e);
        }
    }
    public static void inquiryAbnormalUser(String uid, int aid, AbnormalUserCallBack call) {
        try {
            AuthRequests.setBlacklist(uid,aid,2);
        } catch (Exception e) {
            DLog.e(e);
        }
    }
    public static void isGeoCN(boolean isGeocn) {
        // The flag reaches StorageManager.setCloudEnabled through YFStorageAgent.setInLand.
        YFStorageAgent.setInLand(isGeocn);
    }

    public static void setLableToCloud(String uid, int aid,String lablekey,String labletitle, SetLableCallBack call) {
        // Identical to YFStorageAgent.setLableToCloud.
        StorageManager.getInstance().setLable(uid,aid,lablekey,labletitle,call);
    }
}
