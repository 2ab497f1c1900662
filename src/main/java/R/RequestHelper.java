/*
 * Static client for a set of account endpoints (device registration, login, social registration,
 * user move, deletion, deletion verify codes and abnormal-user marking), plus the in-memory and
 * persisted login state those calls feed. init must run first: it stores the application Context
 * that every connectivity check reads and loads the saved users from UserStore. Each request
 * method follows the same pipeline: build an Auth protobuf request, gzip it when
 * GzipCodec.needsGzip says so, pass it through RequestCrypto.xor keyed by the bundle id, sign the
 * result with a fresh nid, and POST it with headers from buildHeaders. Where a response is
 * decoded, the bytes go back through xor with the same bundle id and are then parsed into the
 * matching Auth response type. State changes made through updateAutoUser and logout are persisted
 * first and then pushed to the state listeners and the user listeners, in that order.
 */
package R;

import auth.AuthConfig;
import callbacks.AbnormalUserCallBack;
import callbacks.DeleteUserCallBack;
import callbacks.DeviceRegCallback;
import callbacks.FetchCodeCallback;
import callbacks.LoginCallback;
import callbacks.SocialRegCallback;
import callbacks.UserMoveCallback;
import codec.GzipCodec;
import codec.RequestCrypto;

import android.content.Context;
import android.text.TextUtils;

import com.zenratra.auth.m.YFAutoUser;
import com.zenratra.auth.m.YFUser;
import com.zenratra.auth.r.Auth;
import com.zenratra.utils.AppUtils;
import com.zenratra.utils.DLog;
import com.zenratra.utils.NetworkUtils;
import com.zenratra.utils.http.HttpUtils;
import com.zenratra.utils.http.Response;
import com.zenratra.utils.http.XCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static members, so all of the state below is shared process-wide by every caller.
 */
public abstract class RequestHelper {

    /**
     * Application context captured by init; NetworkUtils.isConnected reads it at the start of most
     * request methods, so those calls depend on init having run.
     */
    public static Context context = null;

    /**
     * Returns the legacy user loaded by init, or null after logout or when nothing was stored.
     */
    public static YFUser getCurrentUser() {
        return currentUser;
    }

    /**
     * Set by init from UserStore.loadUser and reset to null by logout; no request method here
     * updates it.
     */
    public static YFUser currentUser = null;

    //应用的AppKey，取自meta-data，缺省为包名
    public static String appKey = "";

    /**
     * Set to true only by a userLogin response with status 200 and back to false by logout, both
     * through setLoggedIn.
     */
    public static boolean loggedIn = false;

    //当前自动登录用户
    public static YFAutoUser autoUser = null;

    /**
     * Receives YFUser copies from notifyUserChanged; nothing in this class assigns it, so the
     * notify method guards against null.
     */
    public static List<auth.AuthUserListener> userListeners;

    /**
     * Created lazily by addStateListener and iterated by notifyStateChanged.
     */
    public static List<auth.AuthStateListener> stateListeners ;

    /**
     * 构建http的头部，包括信息
     *
     * @param bid
     * @param nid
     * @param sn
     * @param hasGzip
     * @return
     */
    public static Map buildHeaders(String bid, String nid, String sn, boolean hasGzip) {
        // Every request sends the bundle id, nonce id and signature under these three names; the
        // content-encoding header appears only when the body was gzipped, which tells the receiver
        // to inflate the payload after undoing the xor.
        Map headers = new HashMap();
        headers.put("x-ass-bid", bid);
        headers.put("x-ass-nid", nid);
        headers.put("x-ass-sn", sn);
        if (hasGzip)
            headers.put("content-encoding", "gzip");
        return headers;
    }

    /**
     * Deletes a user archive on the server and, on success, clears the locally stored account kept
     * under the key userid+archive_id. A null or empty user_id means the current user from
     * AuthConfig is used; failures are reported through callback.onDestroyFailed with a text
     * message rather than a numeric code.
     */
    public static void destroyUser(final int archive_id, String user_id, final DeleteUserCallBack callback) {

        // Offline requests end here; callback may be null, in which case the call silently does
        // nothing.
        if (!NetworkUtils.isConnected(context)) {
            if (callback == null) {
                return;
            }
            callback.onDestroyFailed("Network has disconnected!");
            return;
        }

        // Falls back to the configured current user; a non-empty user_id argument overrides it so
        // a specific user can be deleted.
        String userid = AuthConfig.getCurrentUserId();

        //设置了删除特定用户的id，就删除特定的用户
        if(!TextUtils.isEmpty(user_id)){
            DLog.e("[Lumo_Auth] new deluser userids ："+user_id+" archiv_id:"+archive_id);
            userid = user_id;
        }

        if (!TextUtils.isEmpty(userid)) {
            if (DLog.isDebug()) {
                DLog.e("[Lumo_Auth] http new deluser currentUser userid:" + userid+"archive_id:"+archive_id);
            }

            // String concatenation, not addition: user "u42" with archive 7 gives the key "u427",
            // which is the same key the success handler clears in UserStore.
            final String accountKey = userid+archive_id;

            String url = UrlConfig.getUrl(UrlConfig.UrlType.DESTROY_VTWO);
            DLog.d("[Lumo_YFAuth_new deluser] " + url);
            // The request carries bundle id, user id and archive id; building it before the try
            // means a builder failure is not routed to the callback.
            Auth.DestroyUserReq req = Auth.DestroyUserReq.newBuilder().setBundleId(AuthConfig.getBundleId()).setUserId(userid).setArchiveId(archive_id).build();
            byte[] requestContent = req.toByteArray();

            if(DLog.isDebug()) {
                try {
                    DLog.d("[Lumo_YFAuth] new deluser requestContet=> " + new String(requestContent, "utf-8"));
                } catch (Exception e) {
                }
            }

            try {
                String bid = AuthConfig.getBundleId();
                // A new nid is made for every request and is both signed and sent in the x-ass-nid
                // header, so the signature and header must come from the same value.
                String nid = RequestCrypto.newNid();
                // Compression is decided per payload; the flag chosen here must also drive the
                // content-encoding header, otherwise the receiver would misread the body.
                boolean hasGzip = GzipCodec.needsGzip(requestContent);
                byte[] result = hasGzip ? GzipCodec.gzip(requestContent) : requestContent;
                if (hasGzip) {
                    if (DLog.isDebug()) {
                        DLog.d("[Lumo_Auth] hasGzip ");
                    }
                } else {
                    if (DLog.isDebug()) {
                        DLog.d("[Lumo_Auth] not hasGzip ");
                    }
                }
                // The xor step runs after compression, so the wire bytes are xor(gzip(body)) when
                // hasGzip is true and xor(body) otherwise.
                byte[] xor = RequestCrypto.xor(result, bid);
                // The signature covers the final wire bytes, not the raw protobuf, so any change
                // to the body after this line would invalidate sn.
                String sn = RequestCrypto.sign(xor, nid);
                if (DLog.isDebug()) {
                    DLog.d("[Lumo_YFAuth] new deluser bid:" + bid + " nid:" + nid + " xor:" + xor + " sign:" + sn + " 是否压缩:" + hasGzip);
                }
                // Same header set as every other request; the gzip flag must match the compression
                // applied above.
                Map headers = buildHeaders(bid, nid, sn, hasGzip);

                // This is the only request in the class that passes true as the fourth argument to
                // HttpUtils.post; the other endpoints pass false.
                HttpUtils.post(url, UrlConfig.getRequestConfig(), null, true, headers, xor, new XCallback() {
                    @Override
                    public void onResponse(Response response) {

                        // Any response counts as success here: the body is only logged, the local
                        // account and its key are cleared, and onDestroySuccess fires without
                        // parsing a response message.
                        if (DLog.isDebug()) {
                            try {
                                DLog.d("[Lumo_YFAuth] new deluser response=> " + new String(response.responseContent, "utf-8"));
                            } catch (Exception e) {
                            }
                        }
                        /* 删除本地account */
                        UserStore.saveAccount("", accountKey);
                        UserStore.saveAccountKey(accountKey,"");
                        if (callback != null) {
                            callback.onDestroySuccess();
                        }
                    }

                    @Override
                    public void onFailure(Response response, int errorCode, String errorMsg) {
                        // Transport failures keep the local account intact and hand the code and
                        // message to the caller as one formatted string.
                        if (DLog.isDebug()) {
                            DLog.e("[Lumo_YFAuth] destroyUser onFailure errorCode=> " + errorCode + "; errorMsg: " + errorMsg);
                        }
                        if (callback != null) {
                            callback.onDestroyFailed("errorCode:" + errorCode + "; errorMsg: " + errorMsg);
                        }
                    }
                });
            } catch (Exception e) {
                DLog.e(e);
                // Exceptions from compression, xor or signing are reported with the fixed prefix
                // containing code 401, so callers cannot tell them apart from server errors by
                // code alone.
                if(callback!=null){
                    callback.onDestroyFailed("new deluser errorCode:401; errorMsg: "+e.getMessage());
                }
            }
        } else {
            // Reached when neither the argument nor AuthConfig supplies a user id; no request is
            // sent.
            if (DLog.isDebug()) {
                DLog.e("[Lumo_Auth] http new deluser currentUser is null");
            }
            if (callback == null) {
                return;
            }
            callback.onDestroyFailed("Failed, currentUser is null!");
        }

    }

    /**
     * Requests a verify code for deleting an archive, using only the user_id argument (no fallback
     * to the current user). Offline yields code 404 and an empty user_id yields code 102 through
     * callback.onFailed.
     */
    public static void fetchDestroyVerifyCode(final int archive_id, String user_id, final FetchCodeCallback callback) {

        if (!NetworkUtils.isConnected(context)) {
            if (callback == null) {
                return;
            }
            callback.onFailed(404, "Network has disconnected!");
            return;
        }
        // Declared final because the anonymous callback below needs the same bundle id to xor the
        // response bytes back.
        final String bid = AuthConfig.getBundleId();

        if (DLog.isDebug()) {
            DLog.d("[Lumo_YFAuth] 获取Web删除授权码 user_id："+user_id+" archive_id:"+archive_id);
        }

        // An empty or null user id skips the network call entirely and reports code 102 instead.
        if (!TextUtils.isEmpty(user_id)) {

            // Request fields are bundle id, archive id and user id; the archive id is always set
            // here, unlike socialRegister, which can omit it.
            Auth.FetchDestroyVerifyCodeReq request = Auth.FetchDestroyVerifyCodeReq.newBuilder().setBundleId(bid).setArchiveId(archive_id).setUserId(user_id).build();
            byte[] requestContent = request.toByteArray();
            if(DLog.isDebug()) {
                try {
                    DLog.d("[Lumo_YFAuth] 获取Web删除授权码 requestContet=> " + new String(requestContent, "utf-8"));
                } catch (Exception e) {
                }
            }

            // The CODE endpoint from UrlConfig; the URL and request config are both looked up at
            // call time.
            String url = UrlConfig.getUrl(UrlConfig.UrlType.CODE);

            if (DLog.isDebug()) {
                DLog.d("[Lumo_YFAuth] 获取Web删除授权码 http url=> " + url);
            }
            try {

                // Same compress, xor, sign and header sequence as destroyUser, with the compressed
                // bytes written back into requestContent before the xor.
                String nid = RequestCrypto.newNid();
                boolean hasGzip = GzipCodec.needsGzip(requestContent);
                requestContent = hasGzip ? GzipCodec.gzip(requestContent) : requestContent;
                if (hasGzip) {
                    if (DLog.isDebug()) {
                        DLog.d("[Lumo_Auth] hasGzip ");
                    }
                } else {
                    if (DLog.isDebug()) {
                        DLog.d("[Lumo_Auth] not hasGzip ");
                    }
                }
                byte[] xor = RequestCrypto.xor(requestContent, bid);
                String sn = RequestCrypto.sign(xor, nid);
                if (DLog.isDebug()) {
                    DLog.d("[Lumo_YFAuth] 获取Web删除授权码 bid:" + bid + " nid:" + nid + " xor:" + xor + " sign:" + sn + " 是否压缩:" + hasGzip);
                }
                Map headers = buildHeaders(bid, nid, sn, hasGzip);
                HttpUtils.post(url, UrlConfig.getRequestConfig(), null, false, headers, xor, new XCallback() {
                    @Override
                    public void onResponse(Response response) {
                        if (DLog.isDebug()) {
                            try {
                                DLog.d("[Lumo_YFAuth] 获取Web删除授权码 response=> " + new String(response.responseContent, "utf-8"));
                            } catch (Exception e) {
                            }
                        }
                        try {
                            // Response bytes are xor'd with the bundle id and parsed directly; no
                            // gunzip step is applied on the way back.
                            byte[] result = RequestCrypto.xor(response.responseContent, bid);
                            Auth.FetchDestroyVerifyCodeResp response2 = Auth.FetchDestroyVerifyCodeResp.parseFrom(result);
                            if (DLog.isDebug()) {
                                DLog.d("获取Web删除授权码:" + response2.getVerifyCode());
                            }
                        } catch (Exception e) {
                            DLog.e(e);
                        }
                    }

                    @Override
                    public void onFailure(Response response, int errorCode, String errorMsg) {

                        if (DLog.isDebug()) {
                            DLog.d("[Lumo_YFAuth] 获取Web删除授权码 onFailure errorCode=> " + errorCode + "; errorMsg: " + errorMsg);
                        }
                        // Transport failures pass the HTTP layer's own code and message straight
                        // through to the caller.
                        if (callback != null) {
                            callback.onFailed(errorCode, errorMsg);
                        }
                    }
                });
            } catch (Exception e) {
                DLog.e(e);
            }
        } else {
            if (DLog.isDebug()) {
                DLog.e("[Lumo_YFAuth] 获取Web删除授权码 userid is null");
            }
            if (callback == null) {
                return;
            }
            callback.onFailed(102, "Failed, userid is null!");
        }

    }

    /**
     * Registers or rebinds a social account for a device. sAccount is always sent as the new
     * social id, old_sAccount is sent only when non-null, and archive_id is sent only when it is
     * not -1. On success the callback receives the server's user id, archive id and isNew flag.
     */
    public static void socialRegister(final int reg_type, String device_id, String userid, final int archive_id, String old_sAccount, String sAccount, final SocialRegCallback callback) {

        final String bid = AuthConfig.getBundleId();

        if (DLog.isDebug()) {
            DLog.d("[Lumo_YFAuth] socialReg 社交注册接口 userid："+userid+" sAccount:"+sAccount+" archive_id:"+archive_id+" old_sAccount:"+old_sAccount+
                "\nbid:" + bid + " device_id:" + device_id+" reg_type:"+reg_type);
        }

        // device_id is the only argument validated here; an empty value reports code 101 before
        // any encoding or request is built.
        if (TextUtils.isEmpty(device_id)) {
            if (DLog.isDebug()) {
                DLog.e("[Lumo_Auth] http socialReg device_id is null");
            }
            if (callback != null) {
                callback.onFailed(101, "Failed, device_id is null!");
            }
            return;
        }

        // Account strings are passed through RequestCrypto.encodeAccount before being placed in
        // the request, and the old account below gets the same encoding.
        String n_account = RequestCrypto.encodeAccount(sAccount);
        Auth.SocialRegReq req;

        // Four builder variants cover the two optional fields: for example old_sAccount null with
        // archive_id 3 sets bundle, user, device, archive id 3, new social id and reg type, while
        // archive_id -1 leaves the archive field unset.
        if (old_sAccount == null) {
            if (archive_id == -1) {
                req = Auth.SocialRegReq.newBuilder().setBundleId(bid).setUserId(userid).setDeviceId(device_id).setNewSocialId(n_account).setRegType(reg_type).build();
            } else {
                req = Auth.SocialRegReq.newBuilder().setBundleId(bid).setUserId(userid).setDeviceId(device_id).setArchiveId(archive_id).setNewSocialId(n_account).setRegType(reg_type).build();
            }
        } else {
            String os_account = RequestCrypto.encodeAccount(old_sAccount);
            if (archive_id == -1) {
                req = Auth.SocialRegReq.newBuilder().setBundleId(bid).setUserId(userid).setDeviceId(device_id).setSocialId(os_account).setNewSocialId(n_account).setRegType(reg_type).build();
            } else {
                req = Auth.SocialRegReq.newBuilder().setBundleId(bid).setUserId(userid).setDeviceId(device_id).setSocialId(os_account).setArchiveId(archive_id).setNewSocialId(n_account).setRegType(reg_type).build();
            }
        }

        // Serialized after the branch so exactly one of the four request shapes is encoded and
        // sent.
        byte[] requestContent = req.toByteArray();
        if(DLog.isDebug()) {
            try {
                DLog.d("[Lumo_YFAuth] socialReg requestContet=> " + new String(requestContent, "utf-8"));
            } catch (Exception e) {
            }
        }

        String url = UrlConfig.getUrl(UrlConfig.UrlType.SREG);

        if (DLog.isDebug()) {
            DLog.d("[Lumo_YFAuth] http socialReg url=> " + url);
        }
        try {

            String nid = RequestCrypto.newNid();
            boolean hasGzip = GzipCodec.needsGzip(requestContent);
            requestContent = hasGzip ? GzipCodec.gzip(requestContent) : requestContent;
            if (hasGzip) {
                if (DLog.isDebug()) {
                    DLog.d("[Lumo_Auth] hasGzip ");
                }
            } else {
                if (DLog.isDebug()) {
                    DLog.d("[Lumo_Auth] not hasGzip ");
                }
            }
            byte[] xor = RequestCrypto.xor(requestContent, bid);
            String sn = RequestCrypto.sign(xor, nid);
            if (DLog.isDebug()) {
                DLog.d("bid:" + bid + " nid:" + nid + " xor:" + xor + " sign:" + sn + " 是否压缩:" + hasGzip);
            }
            Map headers = buildHeaders(bid, nid, sn, hasGzip);
            // Posted with the same header set and the compress, xor and sign steps used by every
            // other endpoint.
            HttpUtils.post(url, UrlConfig.getRequestConfig(), null, false, headers, xor, new XCallback() {
                @Override
                public void onResponse(Response response) {
                    if (DLog.isDebug()) {
                        try {
                            DLog.d("[Lumo_YFAuth] http socialReg response=> " + new String(response.responseContent, "utf-8"));
                        } catch (Exception e) {
                        }
                    }
                    try {
                        if(DLog.isDebug()){
                            DLog.d("response.responseContent："+response.responseContent);
                        }
                        // Undoes the request-side xor with the same final bundle id before parsing
                        // a SocialRegResp.
                        byte[] result = RequestCrypto.xor(response.responseContent, bid);
                        Auth.SocialRegResp response2 = Auth.SocialRegResp.parseFrom(result);

                        if (callback != null) {
                            // The isNew flag comes straight from the response, so the caller can
                            // tell a freshly created user from an existing one.
                            callback.onRegistered(response2.getUserId(), response2.getArchiveId(),response2.getIsNew());
                        }
                    } catch (Exception e) {
                        DLog.e(e);
                        if (callback != null) {
                            // A decode or parse failure is reported as code 401 with the
                            // exception's localized message.
                            callback.onFailed(401,e.getLocalizedMessage());
                        }
                    }
                }

                @Override
                public void onFailure(Response response, int errorCode, String errorMsg) {
                    if (DLog.isDebug()) {
                        DLog.d("[Lumo_YFAuth] http socialReg onFailure errorCode=> " + errorCode + "; errorMsg: " + errorMsg);
                    }
                    if (callback != null) {
                        callback.onFailed(errorCode, errorMsg);
                    }
                }
            });
        } catch (Exception e) {
            DLog.e(e);
        }
    }

    /**
     * Adds a listener for login state changes; repeated calls with the same listener add it again,
     * so it would be notified once per registration.
     */
    public static void addStateListener(auth.AuthStateListener listener){
        // Created on first use, so notifyStateChanged must tolerate a null list when no listener
        // was ever added.
        if (stateListeners == null){
            stateListeners = new ArrayList<>();
        }
        DLog.d("当前前添加了回调"+stateListeners.hashCode());
        stateListeners.add(listener);
    }

    /**
     * Must be called before the request methods: it fixes the Context used for connectivity
     * checks, restores both saved users from UserStore and resolves appKey.
     */
    public static void init(Context _context) {
        // A null context fails fast with a RuntimeException instead of failing later inside a
        // network check.
        if (_context == null) {
            throw new RuntimeException("Context is null!");
        }
        // Stores the application context rather than the argument itself, so passing an Activity
        // does not tie this static field to that Activity.
        context = _context.getApplicationContext();

        // Both users are restored from storage on every init; either may come back null, and no
        // listener is notified here.
        currentUser = UserStore.loadUser();
        autoUser = UserStore.loadAutoUser();
        if (currentUser == null) {
            DLog.d("RequestHelper--当前老用户不存在");
        } else {
            DLog.d("RequestHelper--取出上个版本设置的信息:" + currentUser.toString());
        }

        try {
            // Reads the APP_KEY meta-data entry and falls back to the package name when it is
            // empty or missing.
            appKey = AppUtils.getMetaDataInApp(context, "APP_KEY");
            if (TextUtils.isEmpty(appKey)) {
                appKey = context.getPackageName();
            }
        } catch (Exception e) {
            // If the meta-data lookup throws, appKey keeps its previous value, which is the empty
            // string on a first init.
            DLog.e(e);
        }
    }

    /**
     * 更新用户数据，并通知到监听者
     *
     * @param newUser
     */
    public static void updateAutoUser(YFAutoUser newUser) {
        // The previous user is captured before replacement so that listeners receive both the old
        // and the new value.
        YFAutoUser oldUser = autoUser;
        autoUser = newUser;
        // Persisted before any listener runs, so a listener that reads UserStore already sees the
        // new user.
        UserStore.saveAutoUser(autoUser);

        // State listeners are told first and receive the raw YFAutoUser objects.
        notifyStateChanged(oldUser,autoUser);

        // User listeners are told second and receive YFUser copies built from the same two users.
        convertAndNotifyUsers(oldUser, autoUser);
    }


    /**
     * 通知登录状态回调
     * @param oldUser
     * @param newUser
     */
    public static void notifyStateChanged(YFAutoUser oldUser,YFAutoUser newUser){
        // newUser may be null, as it is on logout; it is only logged when present, and listeners
        // still receive the null.
        if (newUser != null) {
            DLog.d("保存用户信息，并通知到存档当前登录信息 类型:" + newUser.toString());
        }

        DLog.d("保存用户信息，修改");
        // A listener that throws is caught here, but the loop stops there, so listeners later in
        // the list miss that change.
        try {
            if (stateListeners != null && stateListeners.size()>0)
            {
                DLog.d("当前使用了回调"+ stateListeners.hashCode());
                // Listeners run in the order they were added, on the calling thread.
                for (auth.AuthStateListener listener : stateListeners) {
                    listener.onStateChanged(oldUser,newUser);
                }
            }
            else {
                DLog.d("保存用户信息，回调为空   ");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            DLog.e(ex);
        }
    }


    /**
     * Unlike notifyStateChanged this has no try/catch, so an exception from a user listener
     * propagates to the caller, for example making logout return false.
     */
    public static void notifyUserChanged(YFUser oldUser, YFUser newUser) {
        if (null != userListeners) {
            // Each listener gets the same old and new objects, so a listener that mutates them
            // affects those that follow.
            for (auth.AuthUserListener listener : userListeners) {
                listener.onUserChanged(oldUser, newUser);
            }
        }
    }

    /**
     * 通知用户信息回调
     * @param oldUser
     * @param newUser
     */
    public static void convertAndNotifyUsers(YFAutoUser oldUser, YFAutoUser newUser) {
        // Builds a new YFUser for each non-null side and keeps null for a null side, so a logout
        // reports (old copy, null).
        YFUser old = null != oldUser ? new YFUser() : null;
        if (null != old) {
            old.setUserid(oldUser.getUserid());
            old.setBundleid(oldUser.getBundleid());
            old.setCountryCode(oldUser.getCountryCode());
            old.setUserIcon(oldUser.getUserIcon());
            old.setUserName(oldUser.getUserName());
            // The last-alive time is set on the copy itself by a call without arguments, not
            // copied from the source user.
            old.setLastAliveTime();
            old.setStype(oldUser.getStype());
        }
        YFUser newU = null !=newUser ? new YFUser() :null;
        if (null != newU) {
            newU.setUserid(newUser.getUserid());
            newU.setBundleid(newUser.getBundleid());
            newU.setCountryCode(newUser.getCountryCode());
            newU.setUserIcon(newUser.getUserIcon());
            newU.setUserName(newUser.getUserName());
            newU.setLastAliveTime();
            newU.setStype(newUser.getStype());
        }
        // Listeners receive the fresh copies, so changing them never alters the stored autoUser.
        notifyUserChanged(old, newU);
    }

    /**
     * Patches the current auto user in place and persists it without notifying any listener. With
     * no auto user it does nothing.
     */
    public static void updateUserId(String uid, int aid) {
        if (autoUser == null) {
            return;
        }
        // An empty uid leaves the stored id unchanged; for example updateUserId("", 5) changes
        // only the archive id.
        if (!TextUtils.isEmpty(uid)) {
            DLog.d("updateUserId uid:" + uid);
            autoUser.setUserid(uid);
        }
        // Negative archive ids are ignored while zero is accepted, so -1 can mean "leave
        // unchanged".
        if (aid >=0) {
            DLog.d("updateUserId aid:" + aid);
            autoUser.setArchive_id(aid);
        }
        // Saved even when neither field changed, since both guards can be false and the save still
        // runs.
        UserStore.saveAutoUser(autoUser);
    }

    /**
     * Sends an abnormal-user request for userid and archive aid carrying actionType. The callback
     * is used only for offline (404), an empty userid (102) and transport failures.
     */
    public static void setAbnormalUser(String userid ,int aid,int actionType,final AbnormalUserCallBack callBack){
        if (!NetworkUtils.isConnected(context)) {
            if (callBack == null) {
                return;
            }
            callBack.onFailed(404, "Network has disconnected!");
            return;
        }
        final String bid = AuthConfig.getBundleId();

        if (DLog.isDebug()) {
            DLog.d("[Lumo_YFAuth] 设置黑名单接口 user_id："+userid+" archive_id:"+aid+"action_type:"+actionType);
        }

        if (!TextUtils.isEmpty(userid)) {

            // All four fields are always set; actionType is passed through unchanged from the
            // caller.
            Auth.AbnormalUserReq request = Auth.AbnormalUserReq.newBuilder().setBundleId(bid).setArchiveId(aid).setActionType(actionType).setUserId(userid).build();
            byte[] requestContent = request.toByteArray();
            if(DLog.isDebug()) {
                try {
                    DLog.d("[Lumo_YFAuth] 设置黑名单接口 requestContet=> " + new String(requestContent, "utf-8"));
                } catch (Exception e) {
                }
            }

            String url = UrlConfig.getUrl(UrlConfig.UrlType.ABNORMAL);

            if (DLog.isDebug()) {
                DLog.d("[Lumo_YFAuth] 设置黑名单接口 http url=> " + url);
            }
            try {

                String nid = RequestCrypto.newNid();
                boolean hasGzip = GzipCodec.needsGzip(requestContent);
                requestContent = hasGzip ? GzipCodec.gzip(requestContent) : requestContent;
                if (hasGzip) {
                    if (DLog.isDebug()) {
                        DLog.d("[Lumo_Auth] hasGzip ");
                    }
                } else {
                    if (DLog.isDebug()) {
                        DLog.d("[Lumo_Auth] not hasGzip ");
                    }
                }
                byte[] xor = RequestCrypto.xor(requestContent, bid);
                String sn = RequestCrypto.sign(xor, nid);
                if (DLog.isDebug()) {
                    DLog.d("[Lumo_YFAuth] 设置黑名单接口 bid:" + bid + " nid:" + nid + " xor:" + xor + " sign:" + sn + " 是否压缩:" + hasGzip);
                }
                Map headers = buildHeaders(bid, nid, sn, hasGzip);
                // Same header set and wire format as the other endpoints.
                HttpUtils.post(url, UrlConfig.getRequestConfig(), null, false, headers, xor, new XCallback() {
                    @Override
                    public void onResponse(Response response) {
                        if (DLog.isDebug()) {
                            try {
                                DLog.d("[Lumo_YFAuth] 设置黑名单接口 response=> " + new String(response.responseContent, "utf-8"));
                            } catch (Exception e) {
                            }
                        }
                        try {
                            // The response is xor'd back and parsed into an AbnormalUserResp; its
                            // abnormal-user value is written only to the debug log.
                            byte[] result = RequestCrypto.xor(response.responseContent, bid);
                            Auth.AbnormalUserResp response2 = Auth.AbnormalUserResp.parseFrom(result);
                            if (DLog.isDebug()) {
                                DLog.d("当前获取到的黑名单用户（1表示为黑名单用户,其他为非黑名单用户）:" + response2.getAbnormalUser());
                            }
                        } catch (Exception e) {
                            DLog.e(e);
                        }
                    }

                    @Override
                    public void onFailure(Response response, int errorCode, String errorMsg) {

                        if (DLog.isDebug()) {
                            DLog.d("[Lumo_YFAuth] 设置黑名单接口 onFailure errorCode=> " + errorCode + "; errorMsg: " + errorMsg);
                        }
                        // Only the transport failure path reaches the callback here.
                        if (callBack != null) {
                            callBack.onFailed(errorCode, errorMsg);
                        }
                    }
                });
            } catch (Exception e) {
                DLog.e(e);
            }
        } else {
            if (DLog.isDebug()) {
                DLog.e("[Lumo_YFAuth] 设置黑名单接口 userid is null");
            }
            if (callBack == null) {
                return;
            }
            callBack.onFailed(102, "Failed, userid is null!");
        }

    }


    /**
     * 设备注册，成功后回调用户id、存档id与token
     *
     * @param devodeId 设备ID
     */
    public static void deviceRegister(final String devodeId,final DeviceRegCallback callback) {

        // Registers a device with the server and returns the user id, archive id and user token it
        // assigns; offline reports 404 and an empty device id reports 101.
        if (!NetworkUtils.isConnected(context)) {
            if (callback == null) {
                return;
            }
            callback.onFailed(404, "Network has disconnected!");
            return;
        }

        // Final so the response handler can xor the reply with the same bundle id used for the
        // request.
        final String bid = AuthConfig.getBundleId();

        if (DLog.isDebug()) {
            DLog.d("[Lumo_YFAuth] deviceReg 设备注册接口 "+"bid:" + bid + " device_id:" + devodeId);
        }

        if (!TextUtils.isEmpty(devodeId)) {

            // Only bundle id and device id are sent; the server supplies the user and archive ids.
            Auth.DeviceRegReq request = Auth.DeviceRegReq.newBuilder().setBundleId(bid).setDeviceId(devodeId).build();
            byte[] requestContent = request.toByteArray();
            if(DLog.isDebug()) {
                try {
                    DLog.d("Ddvice_TEST--[Lumo_YFAuth] deviceReg requestContet=> " + new String(requestContent, "utf-8"));
                } catch (Exception e) {
                }
            }

            String url = UrlConfig.getUrl(UrlConfig.UrlType.REG);

            if (DLog.isDebug()) {
                DLog.d("Ddvice_TEST--[Lumo_YFAuth] http deviceReg url=> " + url);
            }
            try {

                String nid = RequestCrypto.newNid();
                boolean hasGzip = GzipCodec.needsGzip(requestContent);
                requestContent = hasGzip ? GzipCodec.gzip(requestContent) : requestContent;
                if (hasGzip) {
                    if (DLog.isDebug()) {
                        DLog.d("[Lumo_Auth] hasGzip ");
                    }
                } else {
                    if (DLog.isDebug()) {
                        DLog.d("[Lumo_Auth] not hasGzip ");
                    }
                }
                byte[] xor = RequestCrypto.xor(requestContent, bid);
                String sn = RequestCrypto.sign(xor, nid);
                if (DLog.isDebug()) {
                    DLog.d("Ddvice_TEST-- deviceReg bid:" + bid + " nid:" + nid + " xor:" + xor + " sign:" + sn + " 是否压缩:" + hasGzip);
                }
                Map headers = buildHeaders(bid, nid, sn, hasGzip);
                HttpUtils.post(url, UrlConfig.getRequestConfig(), null, false, headers, xor, new XCallback() {
                    @Override
                    public void onResponse(Response response) {
                        if (DLog.isDebug()) {
                            try {
                                DLog.d("Ddvice_TEST--[Lumo_YFAuth] http deviceReg response=> " + new String(response.responseContent, "utf-8"));
                            } catch (Exception e) {
                            }
                        }
                        try {
                            // Reverses the request-side xor, then parses a DeviceRegResp; a
                            // malformed body lands in the catch below as code 401.
                            byte[] result = RequestCrypto.xor(response.responseContent, bid);
                            Auth.DeviceRegResp response2 = Auth.DeviceRegResp.parseFrom(result);

                            String uid = response2.getUserId();
                            // The token is an int field of the response and is handed to the
                            // caller unchanged.
                            int user_token = response2.getUserToken();
                            int aid = response2.getArchiveId();
                            if (callback != null) {
                                // Argument order is user id, archive id, then token, which differs
                                // from the order the values are read above.
                                callback.onRegistered(uid, aid,user_token);
                            }
                        } catch (Exception e) {
                            DLog.e(e);
                            if(callback!=null){
                                callback.onFailed(401,e.getLocalizedMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Response response, int errorCode, String errorMsg) {

                        if (DLog.isDebug()) {
                            DLog.d("[Lumo_YFAuth] http deviceReg onFailure errorCode=> " + errorCode + "; errorMsg: " + errorMsg);
                        }
                        if (callback != null) {
                            callback.onFailed(errorCode, errorMsg);
                        }
                    }
                });
            } catch (Exception e) {
                DLog.e(e);
            }
        } else {
            if (DLog.isDebug()) {
                DLog.e("[Lumo_Auth] http deviceReg device_id is null");
            }
            if (callback == null) {
                return;
            }
            callback.onFailed(101, "Failed, device_id is null!");
        }

    }

    /**
     * Logs a user in for a device, optionally with a social account; success is decided by the
     * HTTP status alone and flips loggedIn to true. Validation order is network (404), then userid
     * (101), then device id (102).
     */
    public static void userLogin(final String devodeId, String userid, final String sAccount,final LoginCallback callback) {

        final String bid = AuthConfig.getBundleId();

        if (DLog.isDebug()) {
            DLog.d("[Lumo_YFAuth] userLogin 登录接口 userid："+userid+" sAccount:"+sAccount+"\n"+
                "bid:" + bid + " device_id:" + devodeId);
        }

        // The connectivity check comes after the argument logging, so the log line is written even
        // when offline.
        if (!NetworkUtils.isConnected(context)) {
            if (callback == null) {
                return;
            }
            callback.onFailed(404, "Network has disconnected!");
            return;
        }

        // Here an empty userid is code 101 and an empty device id is 102, the reverse of userMove,
        // so callers handling codes must check which method they called.
        if (TextUtils.isEmpty(userid)) {
            if (DLog.isDebug()) {
                DLog.e("[Lumo_Auth] http userLogin userid is null");
            }
            if (callback == null) {
                return;
            }
            //将返回结果给用户
            callback.onFailed(101, "Failed, userid is null!");
            return;
        }

        if (TextUtils.isEmpty(devodeId)) {
            if (DLog.isDebug()) {
                DLog.e("[Lumo_Auth] http userLogin device_id is null");
            }
            if (callback == null) {
                return;
            }
            callback.onFailed(102, "Failed, device_id is null!");
            return;
        }

        Auth.UserLoginReq request;

        // A null sAccount omits the social id; an empty string is still encoded and sent, since
        // only null is tested.
        if (sAccount != null) {
            String n_account = RequestCrypto.encodeAccount(sAccount);
            request = Auth.UserLoginReq.newBuilder().setBundleId(bid).setUserId(userid).setDeviceId(devodeId).setSocialId(n_account).build();
        } else {
            request = Auth.UserLoginReq.newBuilder().setBundleId(bid).setUserId(userid).setDeviceId(devodeId).build();
        }

        byte[] requestContent = request.toByteArray();
        if(DLog.isDebug()) {
            try {
                DLog.d("[Lumo_YFAuth] userLogin requestContet=> " + new String(requestContent, "utf-8"));
            } catch (Exception e) {
            }
        }

        // The LOGIN_V endpoint; the URL is resolved at call time from UrlConfig.
        String url = UrlConfig.getUrl(UrlConfig.UrlType.LOGIN_V);

        if (DLog.isDebug()) {
            DLog.d("[Lumo_YFAuth] http userLogin url=> " + url);
        }
        try {

            String nid = RequestCrypto.newNid();
            boolean hasGzip = GzipCodec.needsGzip(requestContent);
            requestContent = hasGzip ? GzipCodec.gzip(requestContent) : requestContent;
            if (hasGzip) {
                if (DLog.isDebug()) {
                    DLog.d("[Lumo_Auth] hasGzip ");
                }
            } else {
                if (DLog.isDebug()) {
                    DLog.d("[Lumo_Auth] not hasGzip ");
                }
            }
            byte[] xor = RequestCrypto.xor(requestContent, bid);
            String sn = RequestCrypto.sign(xor, nid);
            if (DLog.isDebug()) {
                DLog.d("[Lumo_YFAuth] userLogin bid:" + bid + " nid:" + nid + " xor:" + xor + " sign:" + sn + " 是否压缩:" + hasGzip);
            }
            Map headers = buildHeaders(bid, nid, sn, hasGzip);
            HttpUtils.post(url, UrlConfig.getRequestConfig(), null, false, headers, xor, new XCallback() {
                @Override
                public void onResponse(Response response) {
                    if (DLog.isDebug()) {
                        try {
                            DLog.d("[Lumo_YFAuth] http userLogin response=> " + new String(response.responseContent, "utf-8"));
                        } catch (Exception e) {
                        }
                    }

                    // Only status 200 counts as a login: loggedIn is set even when callback is
                    // null, and the response body is never decoded.
                    if(response.responseCode==200){
                        setLoggedIn(true);
                        if (callback != null) {
                            if (DLog.isDebug()) {
                                DLog.d("[Lumo_YFAuth] http userLogin 登录成功");
                            }
                            callback.onSuccess();
                        }
                    }
                }

                @Override
                public void onFailure(Response response, int errorCode, String errorMsg) {
                    if (DLog.isDebug()) {
                        DLog.d("[Lumo_YFAuth] http userLogin onFailure errorCode=> " + errorCode + "; errorMsg: " + errorMsg);
                    }
                    if (callback != null) {
                        callback.onFailed(errorCode, errorMsg);
                    }
                }
            });
        } catch (Exception e) {
            DLog.e(e);
        }

    }

    /**
     * @param deviceId   设备Id
     * @param userId     用户Id
     * @param sAccount   第三方账户Id
     * @param callback
     */
    public static void userMove(final String deviceId,final String userId, final String sAccount,final UserMoveCallback callback) {
        // Moves a user to a device, optionally with a social account, and reports the resulting
        // user and archive ids through onMoved. Validation order is network (404), device id
        // (101), then userId (102).
        if (!NetworkUtils.isConnected(context)) {
            if (callback == null) {
                return;
            }
            callback.onFailed(404, "Network has disconnected!");
            return;
        }

        final String bid = AuthConfig.getBundleId();

        if (DLog.isDebug()) {
            DLog.d("[Lumo_YFAuth] userMove 用户迁移接口 userid："+userId+" sAccount:"+sAccount+"\n"+
                    "bid:" + bid + " device_id:" + deviceId);
        }

        // Device id is checked before user id, so a call missing both reports 101.
        if (TextUtils.isEmpty(deviceId)) {
            if (DLog.isDebug()) {
                DLog.e("[Lumo_Auth] http userMove device_id is null");
            }
            if (callback == null) {
                return;
            }
            callback.onFailed(101, "Failed, device_id is null!");
            return;
        }

        // An empty userId ends the call with code 102 and no request.
        if(TextUtils.isEmpty(userId)){
            if (DLog.isDebug()) {
                DLog.e("[Lumo_Auth] http userMove userid is null");
            }
            if (callback == null) {
                return;
            }
            //将返回结果给用户
            callback.onFailed(102, "Failed, userid is null!");
            return;
        }

        Auth.UserMoveReq request;

        // As in userLogin, only null skips the social id; a non-null account is encoded first.
        if (sAccount == null) {
            request = Auth.UserMoveReq.newBuilder().setBundleId(bid).setDeviceId(deviceId).setUserId(userId).build();
        } else {
            String n_account = RequestCrypto.encodeAccount(sAccount);
            request = Auth.UserMoveReq.newBuilder().setBundleId(bid).setDeviceId(deviceId).setUserId(userId).setSocialId(n_account).build();
        }

        byte[] requestContent = request.toByteArray();
        if(DLog.isDebug()) {
            try {
                DLog.d("MOVE_USER_TEST--[Lumo_YFAuth] userMove requestContet=> " + new String(requestContent, "utf-8"));
            } catch (Exception e) {
            }
        }

        String url = UrlConfig.getUrl(UrlConfig.UrlType.MOVE);

        if (DLog.isDebug()) {
            DLog.d("MOVE_USER_TEST--[Lumo_YFAuth] http userMove url=> " + url);
        }
        try {

            String nid = RequestCrypto.newNid();
            boolean hasGzip = GzipCodec.needsGzip(requestContent);
            requestContent = hasGzip ? GzipCodec.gzip(requestContent) : requestContent;
            if (hasGzip) {
                if (DLog.isDebug()) {
                    DLog.d("[Lumo_Auth] hasGzip ");
                }
            } else {
                if (DLog.isDebug()) {
                    DLog.d("[Lumo_Auth] not hasGzip ");
                }
            }
            byte[] xor = RequestCrypto.xor(requestContent, bid);
            String sn = RequestCrypto.sign(xor, nid);
            if (DLog.isDebug()) {
                DLog.d("MOVE_USER_TEST--[Lumo_YFAuth] userMove bid:" + bid + " nid:" + nid + " xor:" + xor + " sign:" + sn + " 是否压缩:" + hasGzip);
            }
            Map headers = buildHeaders(bid, nid, sn, hasGzip);
            HttpUtils.post(url, UrlConfig.getRequestConfig(), null, false, headers, xor, new XCallback() {
                @Override
                public void onResponse(Response response) {
                    if (DLog.isDebug()) {
                        try {
                            DLog.d("MOVE_USER_TEST--[Lumo_YFAuth] http userMove response=> " + new String(response.responseContent, "utf-8"));
                        } catch (Exception e) {
                        }
                    }
                    try {
                        // The reply is xor'd back with the captured bundle id before being parsed
                        // as a UserMoveResp.
                        byte[] result = RequestCrypto.xor(response.responseContent, bid);
                        Auth.UserMoveResp response2 = Auth.UserMoveResp.parseFrom(result);
                        if(callback!=null){
                            // The returned ids may differ from the ones sent; the caller decides
                            // whether to apply them, for example through updateUserId.
                            callback.onMoved(response2.getUserId(),response2.getArchiveId());
                        }
                    } catch (Exception e) {
                        DLog.e(e);
                        if(callback!=null){
                            callback.onFailed(401,e.getLocalizedMessage());
                        }
                    }

                }

                @Override
                public void onFailure(Response response, int errorCode, String errorMsg) {

                    if (DLog.isDebug()) {
                        DLog.d("MOVE_USER_TEST--[Lumo_YFAuth] http userMove onFailure errorCode=> " + errorCode + "; errorMsg: " + errorMsg);
                    }
                    if(callback!=null){
                        callback.onFailed(errorCode,errorMsg);
                    }
                }
            });
        } catch (Exception e) {
            DLog.e(e);
        }
    }

    /**
     * Writes the static flag and returns the value just stored, so the result always equals the
     * argument.
     */
    public static boolean setLoggedIn(boolean loggedIn){
        RequestHelper.loggedIn = loggedIn;
        return RequestHelper.loggedIn;
    }

    /**
     * Returns the shared auto user, which may be null before init, after logout or if none was
     * saved.
     */
    public static YFAutoUser getAutoUser(){
        return autoUser;
    }

    /**
     * Clears both in-memory users and their stored copies, then notifies listeners of the change
     * to null. Returns false if any step throws, including a user listener, in which case the
     * steps already run are not undone.
     */
    public static boolean logout() {
        try {
            // The flag is cleared first, so even a failure later in logout leaves loggedIn false.
            setLoggedIn( false);
            // The old user must be captured before the field is nulled so listeners can see who
            // logged out.
            YFAutoUser oldUser = autoUser;
            currentUser = null;
            autoUser = null;
            // Storage is cleared before notifying, matching updateAutoUser, so listeners see the
            // same state that would be restored on the next init.
            UserStore.clearUser();
            UserStore.clearAutoUser();

            // autoUser is null here, so state listeners receive (old, null).
            notifyStateChanged(oldUser,autoUser);

            convertAndNotifyUsers(oldUser, autoUser);
        } catch (Exception e) {
            // Exceptions are logged and turned into a false result instead of being thrown to the
            // caller.
            DLog.e(e);
            return false;
        }
        return true;
    }
}
