/*
 * Builds, signs and sends the SDK's authentication requests (delete-verification-code fetch,
 * device registration, blacklist update, social registration and login), and holds the signed-in
 * user in static fields. Each request method checks its required ids (all but socialRegister also
 * check connectivity) and serializes a protobuf request. It then gzips the bytes when CommonUtils
 * says to, XORs them with a key tied to the bundle id, signs them with a fresh nid and posts them
 * asynchronously to a per-request handler, with headers from buildHeaders. User changes go through
 * saveCurrentUser, which swaps autoUser, persists it, notifies listeners and then mirrors the new
 * user into the static user field.
 */
package auth.client;

import android.content.Context;
import android.text.TextUtils;

import app.account.LoginCallback;
import app.core.SdkHelper;
import app.listener.AuthStateListener;
import auth.listener.OnLoginListener;
import device.DeviceRegisterListener;
import device.RegistrationCallback;
import app.sign.RequestSigner;
import storage.SPHelper;
import app.url.UrlProvider;
import app.util.CommonUtils;

import com.zenratra.auth.m.YFAutoUser;
import com.zenratra.auth.m.YFUser;
import com.zenratra.auth.r.Auth;
import com.zenratra.utils.DLog;
import com.zenratra.utils.NetworkUtils;
import com.zenratra.utils.http.HttpUtils;
import com.google.firebase.messaging.t;

import io.bidmachine.rendering.model.v0_2;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Abstract only so it is never instantiated; every member is static, so all state is process-wide.
 */
public abstract class AuthRequests {
    /**
     * Profile copy of the current user, rewritten by syncUserInfo from the new user on each
     * saveCurrentUser call; it is not cleared when the new user is null.
     */
    public static YFUser user = null;

    /**
     * Observers told of every user change; may stay null, in which case notifyUserChanged only
     * logs.
     */
    public static ArrayList<AuthStateListener> listeners;
    /**
     * Read by the connectivity checks at the start of the request methods.
     */
    public static Context context = null;
    /**
     * The current signed-in user; saveCurrentUser is the only method here that assigns it.
     */
    public static YFAutoUser autoUser = null;
    /**
     * Header map shared by every request; e.g. bid "b", nid "n", sign "s", hasGzip true gives four
     * entries, the last being content-encoding gzip, so the server knows to inflate before
     * un-XORing. With hasGzip false only the three x-ass headers are sent.
     */
    public static HashMap<String, String> buildHeaders(String bid, String nid, String sign, boolean hasGzip) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("x-ass-bid", bid);
        headers.put("x-ass-nid", nid);
        headers.put("x-ass-sn", sign);
        if (hasGzip) {
            headers.put("content-encoding", "gzip");
        }
        return headers;
    }

    /**
     * Requests a delete-verification code for one user and archive; offline or empty user_id
     * returns silently since there is no callback to report to, and the server reply goes to
     * FetchDestroyHandler.
     */
    public static void fetchDestroyVerifyCode(int game_id, String user_id){
        boolean isNetworkConnect = NetworkUtils.isConnected(context);
        if(!isNetworkConnect){
            return;
        }

        String bundle_id = SdkHelper.bundleId;
        if(DLog.isDebug()) DLog.d("[YiFans_YFAuth] 获取Web删除授权码 user_id："+user_id+" archive_id:"+game_id);
        if(TextUtils.isEmpty(user_id) ){
            if(DLog.isDebug()) DLog.e("[YiFans_YFAuth] 获取Web删除授权码 userid is null");
            return;
        }
        Auth.FetchDestroyVerifyCodeReq req = Auth.FetchDestroyVerifyCodeReq.newBuilder()
                .setBundleId(bundle_id).setArchiveId(game_id).setUserId(user_id).build();
        byte[] data = req.toByteArray();
        // Debug-only dump of the raw protobuf bytes read as UTF-8; any decoding error is swallowed
        // so logging can never stop the request.
        if(DLog.isDebug()){
            try{
                String s = new String(data, "utf-8");
                DLog.d("[YiFans_YFAuth] 获取Web删除授权码 requestContet=> " + s);
            }catch (Exception e){}
        }
        // UrlProvider maps the integer to this request's endpoint; each request method passes its
        // own index.
        String url = UrlProvider.getUrl(8);
        if(DLog.isDebug()) DLog.d("[YiFans_YFAuth] 获取Web删除授权码 http url=> " + url);
        try {
            // A new nid per request, used both in the signature and in the x-ass-nid header, so
            // the two must come from this same value.
            String nid = RequestSigner.newNid();

            //ProtoZip
            boolean hasGzip = CommonUtils.shouldGzip(data);
            // Compression must happen before the XOR and signing steps, so the signature covers
            // the exact bytes sent and the server can reverse the steps in order.
            if (hasGzip) {
                data = CommonUtils.gzipCompress(data);
                if(DLog.isDebug()) DLog.d("[YiFans_Auth] hasGzip ");
            } else {
                if(DLog.isDebug()) DLog.d("[YiFans_Auth] not hasGzip ");
            }

            // The return value is not kept, so whatever this call does it does to the data array
            // itself, which is then both signed and posted.
            RequestSigner.xorWithKey(bundle_id, data);
            // Signs the final transformed bytes together with the nid; changing data after this
            // line would make the x-ass-sn header stop matching the body.
            String sign = RequestSigner.sign(nid, data);
            if(DLog.isDebug()) DLog.d("[YiFans_YFAuth] 获取Web删除授权码 bid:" + bundle_id + " nid:" + nid + " xor:" + data + " sign:" + sign+" 是否压缩:"+hasGzip);
            //头
            HashMap<String, String> headers = buildHeaders(bundle_id, nid, sign,hasGzip);
            // Runs asynchronously; this method returns right away and only the handler sees the
            // response, while exceptions thrown while building the request are just logged.
            HttpUtils.post(url, "2.0", null, false, headers, data, new FetchDestroyHandler(bundle_id));
        }catch (Exception e){
            DLog.e(e);
        }
    }


    /**
     * Order matters: the field is swapped first so listeners see the new value, then persisted,
     * then listeners are told, and last the profile copy in user is rebuilt. A null user is
     * allowed and flows through every step.
     */
    public static void saveCurrentUser(YFAutoUser user) {
        YFAutoUser old = autoUser;
        autoUser = user;
        try {
            // A failed write is only logged, so listeners are still notified even when the stored
            // copy is stale.
            SPHelper.store.putObject("YiFans_Current_User_NEW", autoUser);
        } catch (Exception e) {
            DLog.e(e);
        }
        notifyUserChanged(old, autoUser);
        syncUserInfo(old, autoUser);
    }

    /**
     * Passes both the previous and new user to each listener; either may be null.
     */
    public static void notifyUserChanged(YFAutoUser oldUser, YFAutoUser newUser) {
        if(newUser!=null) DLog.d("保存用户信息，并通知到存档当前登录信息 类型:" + newUser.toString());
        DLog.d("保存用户信息，修改");
        try {
            // One try wraps the whole loop, so a listener that throws stops delivery to the
            // listeners after it.
            if(listeners!=null && listeners.size()>0){
                DLog.d("当前使用了回调" + listeners.hashCode());

                for(AuthStateListener listener:listeners){
                    listener.onStateChanged(oldUser, newUser);
                }
            }else{
                DLog.d("保存用户信息，回调为空   ");
            }
        }catch (Exception e){
            e.printStackTrace();
            DLog.e(e);
        }
    }

    /**
     * Registers this device id; unlike the fire-and-forget requests it reports early failures
     * through regCallback, using 404 when offline and 101 for an empty device id, and a null
     * callback just skips reporting.
     */
    public static void registerDevice(DeviceRegisterListener regCallback, String device_id) {
        boolean isNetworkConnect = NetworkUtils.isConnected(context);
        if (!isNetworkConnect) {
            if(regCallback != null) {
                regCallback.onFailed(404, "Network has disconnected!");
            }
            return;
        }

        String bundle_id = SdkHelper.bundleId;
        if(DLog.isDebug()) DLog.d("[YiFans_YFAuth] deviceReg 设备注册接口 bid:" + bundle_id+" device_id:" + device_id);
        if (TextUtils.isEmpty(device_id)) {
            if(DLog.isDebug()) DLog.e("[YiFans_Auth] http deviceReg device_id is null");
            if(regCallback != null) {
                regCallback.onFailed(101, "Failed, device_id is null!");
            }
            return;
        }

        Auth.DeviceRegReq req = Auth.DeviceRegReq.newBuilder()
                .setBundleId(bundle_id).setDeviceId(device_id).build();
        byte[] data = req.toByteArray();
        if(DLog.isDebug()){
            try{
                String s = new String(data, "utf-8");
                DLog.d("Ddvice_TEST--[YiFans_YFAuth] deviceReg requestContet=> " + s);
            }catch (Exception e){}
        }
        String url = UrlProvider.getUrl(5);
        if(DLog.isDebug()) DLog.d("Ddvice_TEST--[YiFans_YFAuth] http deviceReg url=> " + url);
        try {
            String nid = RequestSigner.newNid();

            //ProtoZip
            boolean hasGzip = CommonUtils.shouldGzip(data);
            if (hasGzip) {
                data = CommonUtils.gzipCompress(data);
                if(DLog.isDebug()) DLog.d("[YiFans_Auth] hasGzip ");
            } else {
                if(DLog.isDebug()) DLog.d("[YiFans_Auth] not hasGzip ");
            }

            RequestSigner.xorWithKey(bundle_id, data);
            String sign = RequestSigner.sign(nid, data);
            if(DLog.isDebug()) DLog.d("Ddvice_TEST-- deviceReg bid:" + bundle_id + " nid:" + nid + " xor:" + data + " sign:" + sign+" 是否压缩:"+hasGzip);
            //头
            HashMap<String, String> headers = buildHeaders(bundle_id, nid, sign, hasGzip);
            // DeviceRegHandler receives both the caller's listener and the bundle id, so the
            // server reply also reaches regCallback.
            HttpUtils.post(url, "2.0", null, false, headers, data, new DeviceRegHandler(regCallback, bundle_id));
        } catch (Exception e) {
            DLog.e(e);
        }
    }


    /**
     * Sends a blacklist action for one user in one archive; action_type is passed through
     * unchecked, and offline or empty ban_userid returns without any report.
     */
    public static void setBlacklist(String ban_userid ,int game_id,int action_type){
        boolean isNetworkConnect = NetworkUtils.isConnected(context);
        if(!isNetworkConnect ){
            return;
        }


        String bundle_id = SdkHelper.bundleId;
        if(DLog.isDebug()) DLog.d("[YiFans_YFAuth] 设置黑名单接口 user_id："+ban_userid+" archive_id:"+game_id+"action_type:"+action_type);
        if(TextUtils.isEmpty(ban_userid) ){
            if(DLog.isDebug()) DLog.e("[YiFans_YFAuth] 设置黑名单接口 userid is null");
            return;
        }
        Auth.AbnormalUserReq req = Auth.AbnormalUserReq.newBuilder()
                .setBundleId(bundle_id).setArchiveId(game_id).setActionType(action_type).setUserId(ban_userid).build();
        byte[] data = req.toByteArray();
        if(DLog.isDebug()){
            try{
                String s = new String(data, "utf-8");
                DLog.d("[YiFans_YFAuth] 设置黑名单接口 requestContet=> " + s);
            }catch (Exception e){}
        }
        String url = UrlProvider.getUrl(10);
        if(DLog.isDebug()) DLog.d("[YiFans_YFAuth] 设置黑名单接口 http url=> " + url);
        try {
            String nid = RequestSigner.newNid();

            //ProtoZip
            boolean hasGzip = CommonUtils.shouldGzip(data);
            if (hasGzip) {
                data = CommonUtils.gzipCompress(data);
                if(DLog.isDebug()) DLog.d("[YiFans_Auth] hasGzip ");
            } else {
                if(DLog.isDebug()) DLog.d("[YiFans_Auth] not hasGzip ");
            }

            RequestSigner.xorWithKey(bundle_id, data);
            String sign = RequestSigner.sign(nid, data);
            if(DLog.isDebug()) DLog.d("[YiFans_YFAuth] 设置黑名单接口 bid:" + bundle_id + " nid:" + nid + " xor:" + data + " sign:" + sign+" 是否压缩:"+hasGzip);
            //头
            HashMap<String, String> headers = buildHeaders(bundle_id, nid, sign,hasGzip);
            HttpUtils.post(url, "2.0", null, false, headers, data, new AbnormalUserHandler(bundle_id));
        }catch (Exception e){
            DLog.e(e);
        }
    }


    /**
     * Registers a social account for a user and device; there is no connectivity check here, so
     * offline calls go straight to the HTTP post. gameid of -1 means no archive id is sent, and a
     * null old_wechat_unionid means no previous social id is sent.
     */
    public static void socialRegister(String deviceId, String userid, int gameid,String old_wechat_unionid,String new_wechat_unionid,t cbHolder) {
        String bundle_id = SdkHelper.bundleId;

        if(DLog.isDebug()) DLog.d("[YiFans_YFAuth] socialReg 社交注册接口 userid："+userid+" sAccount:"+new_wechat_unionid+" archive_id:"+gameid+" old_sAccount:"+old_wechat_unionid+"\nbid:" + bundle_id+" device_id:" + deviceId+" reg_type:0" );
           // Only deviceId is checked; an empty userid or a null new id still reaches the builder.
           if (TextUtils.isEmpty(deviceId) ) {
                if(DLog.isDebug()) DLog.e("[YiFans_Auth] http socialReg device_id is null");
                RegistrationCallback regCallback = (RegistrationCallback)cbHolder.g_2;
                if(regCallback!=null){
		    regCallback.onFailed(101, "Failed, device_id is null!");
                }
               return;
           }
           // Social ids are encoded by RequestSigner before they are put in the request; the old
           // one is encoded the same way below.
           String new_wc_unionid = RequestSigner.encodeSocialId(new_wechat_unionid);
               Auth.SocialRegReq.Builder builder = null;
               // These four branches only differ in whether the social id and archive id are set,
               // so the builder is always non-null by the time it is used.
               if( old_wechat_unionid == null ) {
                   if( gameid == -1 ) {
                       builder = Auth.SocialRegReq.newBuilder().setBundleId(bundle_id).setUserId(userid).setDeviceId(deviceId);
                   }
                   else
                   {
                       builder = Auth.SocialRegReq.newBuilder().setBundleId(bundle_id).setUserId(userid).setDeviceId(deviceId).setArchiveId(gameid);
                   }
               }else{
                   String old_wc_unionid = RequestSigner.encodeSocialId(old_wechat_unionid);
                   if( gameid == -1 ) {
                       builder = Auth.SocialRegReq.newBuilder().setBundleId(bundle_id).setUserId(userid).setDeviceId(deviceId).setSocialId(old_wc_unionid);
                   }
                   else
                   {
                       builder = Auth.SocialRegReq.newBuilder().setBundleId(bundle_id).setUserId(userid).setDeviceId(deviceId).setSocialId(old_wc_unionid).setArchiveId(gameid);
                   }
               }


           // Every branch gets the new social id and reg type 0 here; e.g. old id null and gameid
           // 5 gives bundle, user, device, archive 5, new social id and type 0.
           Auth.SocialRegReq req = builder.setNewSocialId(new_wc_unionid).setRegType(0).build();

           byte[] data = req.toByteArray();
           if(DLog.isDebug()){
               try{
                   String s = new String(data, "utf-8");
                   DLog.d("[YiFans_YFAuth] socialReg requestContet=> " + s);
               }catch (Exception e){}
           }
           String url = UrlProvider.getUrl(6);
           if(DLog.isDebug()) DLog.d("[YiFans_YFAuth] http socialReg url=> " + url);
           try {
               String nid = RequestSigner.newNid();
                 //ProtoZip
                 boolean hasGzip = CommonUtils.shouldGzip(data);
                 if (hasGzip) {
                     data = CommonUtils.gzipCompress(data);
                     if(DLog.isDebug()) DLog.d("[YiFans_Auth] hasGzip ");
                 } else {
                     if(DLog.isDebug()) DLog.d("[YiFans_Auth] not hasGzip ");
                 }
                 RequestSigner.xorWithKey(bundle_id, data);
                 String sign = RequestSigner.sign(nid, data);
                 if(DLog.isDebug()) DLog.d("bid:" + bundle_id + " nid:" + nid + " xor:" + data + " sign:" + sign+" 是否压缩:"+hasGzip);
                 //头
                 HashMap<String, String> headers = buildHeaders(bundle_id, nid, sign,hasGzip);
                 // The callback holder goes to SocialRegHandler whole, so the reply is delivered
                 // through the same object the empty-device check used above.
                 HttpUtils.post(url, "2.0", null, false, headers, data, new SocialRegHandler(cbHolder,bundle_id));
             }catch (Exception e){
                 DLog.e(e);
             }


    }


    /**
     * Logs a user in; early failures are reported as 404 when offline, 101 for an empty userid and
     * 102 for an empty device id, each checked in that order and each ending the call.
     */
    public static void userLogin(String deviceId, String userid, String new_wechat_unionid, OnLoginListener callback) {
        String bundle_id = SdkHelper.bundleId;
        if(DLog.isDebug()) DLog.d("[YiFans_YFAuth] userLogin 登录接口 userid："+userid+" sAccount:"+new_wechat_unionid+"\nbid:" + bundle_id+" device_id:" + deviceId);

        boolean isNetworkConnect = NetworkUtils.isConnected(context);
        if(!isNetworkConnect){
            if(callback != null) {
                ((LoginCallback)callback).onLoginFailed(404, "Network has disconnected!");
            }
            return;
        }

        if(TextUtils.isEmpty(userid) ){
            if(DLog.isDebug()) DLog.e("[YiFans_Auth] http userLogin userid is null");
            if(callback != null) {
                ((LoginCallback)callback).onLoginFailed(101, "Failed, userid is null!");
            }
            return;
        }
        if(TextUtils.isEmpty(deviceId) ) {
            if(DLog.isDebug()) DLog.e("[YiFans_Auth] http userLogin device_id is null");
            if(callback != null) {
                ((LoginCallback)callback).onLoginFailed(102, "Failed, device_id is null!");
            }
            return;
        }


        Auth.UserLoginReq.Builder builder = null;
        // A social id is added only when one was given; e.g. a null new_wechat_unionid sends just
        // bundle, user and device ids.
        if(new_wechat_unionid != null) {
            String newWxId = RequestSigner.encodeSocialId(new_wechat_unionid);
            builder = Auth.UserLoginReq.newBuilder().setBundleId(bundle_id).setUserId(userid).setDeviceId(deviceId).setSocialId(newWxId);
        }
        else{
           builder = Auth.UserLoginReq.newBuilder().setBundleId(bundle_id).setUserId(userid).setDeviceId(deviceId);
        }

        Auth.UserLoginReq req = builder.build();
        byte[] data = req.toByteArray();
        if(DLog.isDebug()){
            try{
                String s = new String(data, "utf-8");
                DLog.d("[YiFans_YFAuth] userLogin requestContet=> " + s);
            }catch (Exception e){}
        }
        String url = UrlProvider.getUrl(7);
        if(DLog.isDebug()) DLog.d("[YiFans_YFAuth] http userLogin url=> " + url);
        try {
            String nid = RequestSigner.newNid();

            //ProtoZip
            boolean hasGzip = CommonUtils.shouldGzip(data);
            if (hasGzip) {
                data = CommonUtils.gzipCompress(data);
                if(DLog.isDebug()) DLog.d("[YiFans_Auth] hasGzip ");
            } else {
                if(DLog.isDebug()) DLog.d("[YiFans_Auth] not hasGzip ");
            }

            RequestSigner.xorWithKey(bundle_id, data);
            String sign = RequestSigner.sign(nid, data);
            if(DLog.isDebug()) DLog.d("[YiFans_YFAuth] userLogin bid:" + bundle_id + " nid:" + nid + " xor:" + data + " sign:" + sign+" 是否压缩:"+hasGzip);
            //头
            HashMap<String, String> headers = buildHeaders(bundle_id, nid, sign, hasGzip);
            // The caller's listener is passed on to the response handler, which receives the
            // server's reply.
            HttpUtils.post(url, "2.0", null, false, headers, data, new v0_2(callback));
        }catch (Exception e){
            DLog.e(e);
        }
    }


    /**
     * Only the new user affects state here: a non-null newUser replaces the static user with a
     * fresh copy of its profile fields and a refreshed alive time, while a null newUser leaves
     * user unchanged.
     */
    public static void syncUserInfo(YFAutoUser oldUser, YFAutoUser newUser){
        if(oldUser != null) {
            YFUser user = new YFUser();
            user.setUserid(oldUser.getUserid());
            user.setBundleid(oldUser.getBundleid());
            user.setCountryCode(oldUser.getCountryCode());
            user.setUserIcon(oldUser.getUserIcon());
            user.setUserName(oldUser.getUserName());
            user.setLastAliveTime();
            user.setStype(oldUser.getStype());
        }

        if(newUser != null) {
            user = new YFUser();
            user.setUserid(newUser.getUserid());
            user.setBundleid(newUser.getBundleid());
            user.setCountryCode(newUser.getCountryCode());
            user.setUserIcon(newUser.getUserIcon());
            user.setUserName(newUser.getUserName());
            user.setLastAliveTime();
            user.setStype(newUser.getStype());
        }
    }
}
