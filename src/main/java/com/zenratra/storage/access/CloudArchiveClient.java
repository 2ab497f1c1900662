/*
 * Talks to a cloud archive service over HTTP. It uploads the changed key/value entries of a
 * GameStorage, sets a single label entry, deletes an archive slot, asks for the remote archive
 * time, fetches entries back, and checks by social id whether an archive exists. Every request
 * follows the same path: build a Storage protobuf message, gzip it when CommonUtils.shouldGzip
 * says so, pass it through RequestSigner.xorWithKey with the bundle id, sign it with a fresh nid,
 * and post it with the headers from buildHeaders. Replies go through xorWithKey with the same
 * bundle id before protobuf parsing. The static appContext and archiveEnabled that init sets are
 * shared by all calls, and results reach callers only through callback objects carrying numeric
 * codes.
 */
package com.zenratra.storage.access;

import android.content.Context;
import android.text.TextUtils;

import com.zenratra.storage.DestroyStorageCallBack;
import com.zenratra.storage.QueryCallBack;
import com.zenratra.storage.QueryVerCallBack;
import com.zenratra.storage.SaveCallBack;
import com.zenratra.storage.SetLableCallBack;
import com.zenratra.storage.m.GameStorage;
import com.zenratra.storage.r.Storage;
import com.zenratra.utils.AppUtils;
import com.zenratra.utils.DLog;
import com.zenratra.utils.NetworkUtils;
import com.zenratra.utils.http.HttpUtils;
import com.zenratra.utils.http.Response;
import com.zenratra.utils.http.XCallback;
import com.google.protobuf.ByteString;

import app.core.SdkHelper;
import app.dispatch2.Logger2;
import app.sign.RequestSigner;
import app.util.CommonUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Static-only client with no per-call objects. Concurrent calls share only the three static fields
 * below and whatever SdkHelper and ArchiveCache return.
 */
public class CloudArchiveClient {

    /**
     * Application context kept by init. It is passed to NetworkUtils.isConnected at the start of
     * each network method, so it stays null until init has run with a non-null Context.
     */
    public static Context appContext;
    /**
     * Starts as an empty string. Set by init from the APP_KEY meta-data entry, falling back to the
     * package name when that entry comes back empty.
     */
    public static String appKey = "";
    /**
     * Gate read through isArchiveEnabled by both upload methods. init loads it from ArchiveCache
     * and setArchiveEnabled writes it back there.
     */
    public static boolean archiveEnabled;

    /**
     * Uploads only the changed entries of storage for one user and archive slot. A null userid
     * falls back to SdkHelper.getCurrentUserId, and archiveId -1 falls back to
     * SdkHelper.getArchiveId. Checks run in a fixed order: network, empty storage (reported as
     * success), missing user, disabled archive. Each changed key gets state "2" before the
     * request. onFailure sets every changed key to "1", and onResponse sets keys still at "2" to
     * "0", so a key whose state moved off "2" meanwhile is left alone.
     */
    public static void uploadArchives(String userid, int archiveId, GameStorage storage,
                                      final SaveCallBack callBack, final boolean isUploadTime) {
        // Checked first in every network method. With no connection the callback gets 4000 and
        // nothing else runs.
        if (!NetworkUtils.isConnected(appContext)) {
            if (callBack != null)
                callBack.onSavedFailed(4000, "Network is unable!");
            return;
        }

        // An absent or empty storage counts as nothing to save, so the caller gets onSavedSuccess
        // rather than a failure.
        if (storage == null || storage.isEmpty()) {
            if (DLog.isDebug()) {
                DLog.e("[YiFans_Storage] http save, Game Archive has no data!");
            }
            if (callBack != null)
                callBack.onSavedSuccess();
            return;
        }

        // Resolved before the login check, so a null userid only fails with 8820 when SdkHelper
        // also has no current user.
        final String uid = (userid == null ? SdkHelper.getCurrentUserId() : userid);
        final String finalUserid = uid;
        // -1 is the sentinel for the slot SdkHelper holds. Any other value, including 0, is sent
        // as given.
        final int _mark_archiveId = archiveId == -1 ? SdkHelper.getArchiveId() : archiveId;
        // Checked after the fallback, so an empty string from either the caller or SdkHelper fails
        // with 8820.
        if (TextUtils.isEmpty(uid)) {
            if (callBack != null)
                callBack.onSavedFailed(8820, "Failed, user has't login!");
            return;
        }

        // When archives are disabled the whole upload is refused with 8801, even if entries
        // changed.
        if (isArchiveEnabled()) {
            // Only changed entries are considered. The same map is captured by both response
            // handlers, which update each key's state afterward.
            final Map<String, String> changedArchives = storage.getChangedArchives();

            if (changedArchives != null && !changedArchives.isEmpty()) {
                // Sum of the uncompressed byte lengths of every changed value, including the m
                // entry and label keys that are not sent. It is compared with the 5 MB limit after
                // the loop.
                int length = 0;
                // 存档压缩后等数据
                Map<String, ByteString> byteArchives = new HashMap<>(changedArchives.size() + 1);
                // Each value is measured, then gzipped into byteArchives unless skipped. An
                // exception for one entry is logged and the loop moves on to the next entry.
                for (Map.Entry<String, String> archive : changedArchives.entrySet()) {
                    try {
                        // getBytes uses the platform default charset, so the limits below count
                        // bytes, not characters. For example, 1,000 characters that each take
                        // three bytes count as 3,000.
                        byte[] bytes = archive.getValue().getBytes();

                        // 单个key值，压缩前最大2m
                        if (bytes.length > 2 * 1024 * 1024) {
                            if (DLog.isDebug()) {
                                DLog.d("[YiFans_Storage] archives key max_size is 2m");
                            }
                            if (callBack != null)
                                callBack.onSavedFailed(8802, "archives key max_size is 2m");
                            return;
                        }
                        // 计算请求所有存档的总大小
                        length += bytes.length;
                        // 请求参数添加存档数据，并gzip加密
                        if (archive.getKey().equals("m")) {
                            // The m entry still adds to length and gets state "2", but it is never
                            // put into the request.
                            if (DLog.isDebug()) {
                                DLog.d("[YiFans_Storage] 当存档的 m key不参与存档更新");
                            }
                        } else if (!StorageManager.isLableKey(archive.getKey())) {
                            // Keys that StorageManager.isLableKey accepts are left out as well.
                            // Each remaining value is gzipped on its own and wrapped as a
                            // ByteString, and the whole request may be gzipped a second time
                            // below.
                            byteArchives.put(archive.getKey(), ByteString.copyFrom(CommonUtils.gzipCompress(bytes)));
                        }
                        // 标记为保存中
                        storage.updateArchiveState(archive.getKey(), "2");
                    } catch (Exception e) {
                        DLog.e(e);
                    }
                }
                // Read before any network call, so onFailure can write this same time back into
                // storage.
                final long storageTime = storage.getTime();

                if (DLog.isDebug()) {
                    // Integer division truncates: a length of 3,000 logs as 2k 3000byte.
                    DLog.d("[YiFans_Storage] requestBody size:" + length / 1024 + "k " + length + "byte");
                }

                // The limit is 5 * 1024 * 1024 = 5,242,880 bytes. Three changed values of
                // 2,000,000 bytes each pass the per-key check, but together they total 6,000,000
                // and end here with 8803.
                if (length > 5 * 1024 * 1024) {
                    if (DLog.isDebug()) {
                        DLog.d("[YiFans_Storage] archives max_size is 5m");
                    }
                    if (callBack != null)
                        callBack.onSavedFailed(8803, "archives max_size is 5m");
                    return;
                }

                // Read once and captured by onResponse, which must XOR the reply with the same
                // value used for the request.
                final String bid = SdkHelper.bundleId;

                if (DLog.isDebug()) {
                    DLog.d("[YiFans_Storage] http auth userid： " + uid + " archiveId:"
                            + _mark_archiveId + " bid:" + bid + " byteArchives:" + byteArchives);
                }

                // 空存档不进行请求
                if (byteArchives.isEmpty()) {
                    // byteArchives can be empty even though changedArchives was not, when every
                    // changed key was m, a label key or threw. That case is reported as success
                    // without sending a request.
                    if (DLog.isDebug()) {
                        DLog.d("[YiFans_Storage] http save success, no changed archives");
                    }
                    if (callBack != null) {
                        callBack.onSavedSuccess();
                    }
                    return;
                }
                // The message carries user id, bundle id, slot and the compressed entries. It is
                // serialized to bytes before the transport steps.
                final byte[] requestContet = Storage.UpdateArchiveReq.newBuilder().setUserId(uid)
                        .setBundleId(bid)
                        .putAllArchive(byteArchives).setArchiveId(_mark_archiveId).build().toByteArray();


                if (DLog.isDebug()) {
                    try {
                        DLog.d("[YiFans_Storage] http save requestContet=> " + new String(requestContet, "utf-8"));
                    } catch (Exception e) {
                    }
                }
                // Endpoint for the full update. The other methods pick SETLABEL, DELETE_V, GETVER,
                // FETCH_V and ARCBYSID the same way.
                String url = ApiUrl.buildUrl(ApiUrl.Api.UPDATE);

                if (DLog.isDebug()) {
                    DLog.d("[YiFans_Storage] http auth url=> " + url);
                }
                try {
                    //生成 NID
                    String nid = RequestSigner.newNid();

                    // finalBody is chosen below, then passed to xorWithKey and sign in that order.
                    // The signature is therefore taken after the XOR step, over the bytes that are
                    // posted.
                    byte[] finalBody;
                    //判断是否要压缩
                    boolean isgzip = CommonUtils.shouldGzip(requestContet);
                    // When compressed, the body is the gzip of the whole serialized message, and
                    // buildHeaders adds content-encoding gzip. Otherwise the raw serialized bytes
                    // are used.
                    if (isgzip) {
                        byte[] gzipContet = CommonUtils.gzipCompress(requestContet);
                        finalBody = gzipContet;
                        if (DLog.isDebug()) {
                            DLog.d("[YiFans_Storage] hasGzip ");
                        }
                    } else {
                        finalBody = requestContet;
                        if (DLog.isDebug()) {
                            DLog.d("[YiFans_Storage] not hasGzip ");
                        }
                    }
                    //异或动态密钥之前
                    RequestSigner.xorWithKey(bid, finalBody);
                    //Sign
                    String sign = RequestSigner.sign(nid, finalBody);
                    //异或动态密钥之后
                    Map<String, String> headers = buildHeaders(bid, nid, sign, isgzip);

                    if (DLog.isDebug()) {
                        DLog.d("finalUserid:" + finalUserid);
                        // Concatenating a byte array into a string logs the array's identity, not
                        // its contents.
                        DLog.d("bid:" + bid +
                                " nid:" + nid +
                                " xor:" + finalBody +
                                " sign:" + sign +
                                " 是否压缩:" + isgzip);
                    }
                    // Outcome of the request is reported only through one of the two XCallback
                    // methods below.
                    HttpUtils.post(url, ApiUrl.getApiVersion(), null, false, headers, finalBody, new XCallback() {

                        // On transport failure, every changed key, including m and label keys,
                        // goes to state "1". The storage time read before the upload is then
                        // written back, and only after that does the caller see the error code.
                        @Override
                        public void onFailure(final Response response, int errorCode, String errorMsg) {
                            if (DLog.isDebug()) {
                                DLog.d("[YiFans_Storage] http save onFailure errorCode=> " + errorCode + "; errorMsg: " + errorMsg);
                            }
                            // Each key is updated inside its own try, so one failing update does
                            // not stop the rest.
                            for (Map.Entry<String, String> archive : changedArchives.entrySet()) {
                                try {
                                    storage.updateArchiveState(archive.getKey(), "1");
                                } catch (Exception e) {
                                }
                            }
                            if (DLog.isDebug()) {
                                DLog.d("updateStorageTime更新存档失败，修改本地m存档时间为:" + storageTime);
                            }
                            storage.updateStorageTime(storageTime);
                            if (null != callBack) {
                                callBack.onSavedFailed(errorCode, "errorCode: " +
                                        errorCode + "; errorMsg: " + errorMsg);
                            }
                        }

                        // On success, the reply is XORed with the captured bid and parsed as
                        // UpdateArchiveResp. Its archive time is then recorded in ArchiveCache for
                        // this user and in storage.
                        @Override
                        public void onResponse(final Response response) {
                            if (DLog.isDebug()) {
                                try {
                                    DLog.d("[YiFans_Storage] http save response=> " + new String(response.responseContent, "utf-8"));
                                } catch (Exception e) {
                                }
                            }

                            try {
                                //异或动态密钥之前
                                byte[] finalBody = response.responseContent;
                                RequestSigner.xorWithKey(bid, finalBody);
                                Storage.UpdateArchiveResp resp = Storage.UpdateArchiveResp.parseFrom(finalBody);
                                long archive_time = resp.getArchiveTime();
                                DLog.d("[YiFans_Storage] http save archive_time=> " + archive_time);
                                // ArchiveCache is keyed by the user id captured at call time, not
                                // by whoever is current when the reply arrives.
                                ArchiveCache.markStoragesSaved(finalUserid);
                                ArchiveCache.saveStorageTime(finalUserid, archive_time);
                                DLog.d("[YiFans_Storage] updateStorageTime archive_time=> " + archive_time);
                                storage.updateStorageTime(archive_time);

                                // Only keys still at "2" become "0". A key whose state changed
                                // while the request was in flight keeps that state.
                                for (Map.Entry<String, String> archive : changedArchives.entrySet()) {
                                    try {
                                        if ("2".equals(storage.getStringValue(archive.getKey() + "_state"))) {
                                            storage.updateArchiveState(archive.getKey(), "0");
                                        }
                                    } catch (Exception e) {
                                    }
                                }

                                if (null != callBack) {
                                    callBack.onSavedSuccess();
                                }
                            } catch (Exception e) {
                                // Any exception while reading the reply, such as a parse error, is
                                // reported as 8804 with its localized message.
                                DLog.e(e);
                                if (callBack != null)
                                    callBack.onSavedFailed(8804, e.getLocalizedMessage());
                            }
                        }
                    });
                    // Runs as soon as post returns, whatever the later outcome, and only when the
                    // caller asked for it.
                    if (isUploadTime) {
                        storage.updateLastSynTime();
                    }
                } catch (Exception e) {
                    DLog.e(e);
                }
                // Returning here keeps the no-change success below from also firing.
                return;
            }
            // Reached when changedArchives is null or empty. Nothing changed, so this counts as
            // success.
            if (DLog.isDebug()) {
                DLog.d("[YiFans_Storage] http save success, no changed archives");
            }
            if (callBack != null)
                callBack.onSavedSuccess();
        } else {
            if (DLog.isDebug()) {
                DLog.e("[YiFans_Storage] http save Failed, CloudArchive is closed");
            }
            if (callBack != null)
                callBack.onSavedFailed(8801, "Failed, CloudArchive is closed");
        }
    }

    /**
     * Sends one key/value pair as its own archive entry to the SETLABEL endpoint and passes the
     * server's archive time to onSavedSuccess. Unlike the upload methods, it does not check
     * isArchiveEnabled or filter label keys, and it has no GameStorage, so no key states change.
     */
    public static void setArchiveLabel(String userid, int archiveId, String key, String value,
                                       final SetLableCallBack callBack) {
        if (!NetworkUtils.isConnected(appContext)) {
            if (callBack != null)
                callBack.onSavedFailed(4000, "Network is unable!");
            return;
        }

        final String uid = (userid == null ? SdkHelper.getCurrentUserId() : userid);
        final String finalUserid = uid;
        // Same fallbacks as uploadArchives: a null userid means the current user, and -1 means the
        // slot from SdkHelper.
        final int _mark_archiveId = archiveId == -1 ? SdkHelper.getArchiveId() : archiveId;

        if (TextUtils.isEmpty(uid)) {
            if (callBack != null)
                callBack.onSavedFailed(8820, "Failed, user has't login!");
            return;
        }

        int length = 0;
        Map<String, ByteString> byteArchives = new HashMap(2);

        try {
            // value must be non-null here, since only IOException is caught. Its bytes are checked
            // against the same 2 MB per-key limit as uploads.
            byte[] bytes = value.getBytes();

            // 单个key值，压缩前最大2m
            if (bytes.length > 2 * 1024 * 1024) {
                if (DLog.isDebug()) {
                    DLog.d("[YiFans_Storage] archives key max_size is 2m");
                }
                if (callBack != null)
                    callBack.onSavedFailed(8802, "archives key max_size is 2m");
                return;
            }
            // 计算请求所有存档的总大小
            length += bytes.length;
            // 请求参数添加存档数据，并gzip加密

            byteArchives.put(key, ByteString.copyFrom(CommonUtils.gzipCompress(bytes)));
        } catch (IOException e) {

            // If compression throws, the map stays empty and the request below is still built and
            // sent without the entry.
            e.printStackTrace();
        }

        if (DLog.isDebug()) {
            DLog.d("[YiFans_Storage] requestBody size:" + length / 1024 + "k " + length + "byte");
        }

        if (length > 5 * 1024 * 1024) {
            if (DLog.isDebug()) {
                DLog.d("[YiFans_Storage] archives max_size is 5m");
            }
            if (callBack != null)
                callBack.onSavedFailed(8803, "archives max_size is 5m");
            return;
        }

        final String bid = SdkHelper.bundleId;

        if (DLog.isDebug()) {
            DLog.d("[YiFans_Storage] http setLable userid： " + uid + " archiveId:"
                    + _mark_archiveId + " bid:" + bid + " byteArchives:" + byteArchives);
        }

        // Same UpdateArchiveReq message type as the full upload, carrying just this one entry.
        byte[] requestUpdateArchiveReq = Storage.UpdateArchiveReq.newBuilder().setUserId(uid)
                .setBundleId(bid)
                .putAllArchive(byteArchives).setArchiveId(_mark_archiveId).build().toByteArray();


        if (DLog.isDebug()) {
            try {
                DLog.d("[YiFans_Storage] http setLable requestContet=> " + new String(requestUpdateArchiveReq, "utf-8"));
            } catch (Exception e) {
            }
        }
        // Goes to SETLABEL rather than UPDATE, although the body format is the same.
        String url = ApiUrl.buildUrl(ApiUrl.Api.SETLABEL);
        if (DLog.isDebug()) {
            DLog.d("[YiFans_Storage] http setLable url=> " + url);
        }
        // Compression, XOR and signing follow the same order as in uploadArchives.
        try {
            //生成 NID
            String nid = RequestSigner.newNid();

            byte[] finalBody;
            //判断是否要压缩
            boolean isgzip = CommonUtils.shouldGzip(requestUpdateArchiveReq);
            if (isgzip) {
                byte[] gzipContet = CommonUtils.gzipCompress(requestUpdateArchiveReq);
                finalBody = gzipContet;
                if (DLog.isDebug()) {
                    DLog.d("[YiFans_Storage] hasGzip ");
                }
            } else {
                finalBody = requestUpdateArchiveReq;
                if (DLog.isDebug()) {
                    DLog.d("[YiFans_Storage] not hasGzip ");
                }
            }
            //异或动态密钥之前
            RequestSigner.xorWithKey(bid, finalBody);
            //Sign
            String sign = RequestSigner.sign(nid, finalBody);
            //异或动态密钥之后
            Map<String, String> headers = buildHeaders(bid, nid, sign, isgzip);

            if (DLog.isDebug()) {
                DLog.d("finalUserid:" + finalUserid);
                DLog.d("bid:" + bid +
                        " nid:" + nid +
                        " xor:" + finalBody +
                        " sign:" + sign +
                        " 是否压缩:" + isgzip);
            }
            HttpUtils.post(url, ApiUrl.getApiVersion(), null, false, headers, finalBody, new XCallback() {

                // Failure only reports the error, since there is no storage state to roll back.
                @Override
                public void onFailure(final Response response, int errorCode, String errorMsg) {
                    if (DLog.isDebug()) {
                        DLog.d("[YiFans_Storage] http save onFailure errorCode=> " + errorCode + "; errorMsg: " + errorMsg);
                    }

                    if (null != callBack) {
                        callBack.onSavedFailed(errorCode, "errorCode: " +
                                errorCode + "; errorMsg: " + errorMsg);
                    }
                }

                // The archive time from the reply goes to the callback. Unlike the upload methods,
                // it is not written to ArchiveCache here.
                @Override
                public void onResponse(final Response response) {
                    if (DLog.isDebug()) {
                        try {
                            DLog.d("[YiFans_Storage] http save response=> " + new String(response.responseContent, "utf-8"));
                        } catch (Exception e) {
                        }
                    }

                    try {
                        //异或动态密钥之前
                        byte[] finalBody = response.responseContent;
                        RequestSigner.xorWithKey(bid, finalBody);
                        Storage.UpdateArchiveResp resp = Storage.UpdateArchiveResp.parseFrom(finalBody);
                        long archive_time = resp.getArchiveTime();
                        DLog.d("[YiFans_Storage] http save archive_time=> " + archive_time);

                        if (null != callBack) {
                            callBack.onSavedSuccess(archive_time);
                        }
                    } catch (Exception e) {
                        DLog.e(e);
                        if (callBack != null)
                            callBack.onSavedFailed(8804, e.getLocalizedMessage());
                    }
                }
            });

        } catch (Exception e) {
            // A failure while preparing or posting is reported to the callback here as 8804.
            DLog.e(e);
            if (callBack != null)
                callBack.onSavedFailed(8804, e.getLocalizedMessage());
        }

    }


    /**
     * Same upload flow as uploadArchives, with two differences: userid is required as given, with
     * no fallback, and the slot is always SdkHelper.getArchiveId(). The login check comes before
     * the enabled check, and uid, bid and the slot are resolved only after the size checks pass.
     */
    public static void uploadUserArchives(String userid, GameStorage storage,
                                          final SaveCallBack callBack, final boolean isUploadTime) {
        if (!NetworkUtils.isConnected(appContext)) {
            if (callBack != null)
                callBack.onSavedFailed(4000, "Network is unable!");
            return;
        }

        if (storage == null || storage.isEmpty()) {
            if (DLog.isDebug()) {
                DLog.e("[YiFans_Storage] http save, Game Archive has no data!");
            }
            if (callBack != null)
                callBack.onSavedSuccess();
            return;
        }


        // No fallback to the current user: a null or empty userid fails with 8820.
        if (TextUtils.isEmpty(userid)) {
            if (callBack != null)
                callBack.onSavedFailed(8820, "Failed, user has't login!");
            return;
        }

        if (isArchiveEnabled()) {
            final Map<String, String> changedArchives = storage.getChangedArchives();

            if (changedArchives != null && !changedArchives.isEmpty()) {
                // Per-key and total limits, skipping of m and label keys, and marking with "2"
                // work exactly as in uploadArchives.
                int length = 0;
                // 存档压缩后等数据
                Map<String, ByteString> byteArchives = new HashMap<>(changedArchives.size() + 1);
                for (Map.Entry<String, String> archive : changedArchives.entrySet()) {
                    try {
                        byte[] bytes = archive.getValue().getBytes();

                        // 单个key值，压缩前最大2m
                        if (bytes.length > 2 * 1024 * 1024) {
                            if (DLog.isDebug()) {
                                DLog.d("[YiFans_Storage] archives key max_size is 2m");
                            }
                            if (callBack != null)
                                callBack.onSavedFailed(8802, "archives key max_size is 2m");
                            return;
                        }
                        // 计算请求所有存档的总大小
                        length += bytes.length;
                        // 请求参数添加存档数据，并gzip加密
                        if (archive.getKey().equals("m")) {
                            if (DLog.isDebug()) {
                                DLog.d("[YiFans_Storage] 当存档的 m key不参与存档更新");
                            }
                        } else if (!StorageManager.isLableKey(archive.getKey())) {
                            byteArchives.put(archive.getKey(), ByteString.copyFrom(CommonUtils.gzipCompress(bytes)));
                        }
                        // 标记为保存中
                        storage.updateArchiveState(archive.getKey(), "2");
                    } catch (Exception e) {
                        DLog.e(e);
                    }
                }
                final long storageTime = storage.getTime();

                if (DLog.isDebug()) {
                    DLog.d("[YiFans_Storage] requestBody size:" + length / 1024 + "k " + length + "byte");
                }

                if (length > 5 * 1024 * 1024) {
                    if (DLog.isDebug()) {
                        DLog.d("[YiFans_Storage] archives max_size is 5m");
                    }
                    if (callBack != null)
                        callBack.onSavedFailed(8803, "archives max_size is 5m");
                    return;
                }

                final String uid = userid;

                final String finalUserid = uid;

                // Always the SDK's current slot, since this method has no archiveId parameter.
                final int _mark_archiveId = SdkHelper.getArchiveId();

                final String bid = SdkHelper.bundleId;

                if (DLog.isDebug()) {
                    DLog.d("[YiFans_Storage] http auth userid： " + uid + " archiveId:"
                            + _mark_archiveId + " bid:" + bid + " byteArchives:" + byteArchives);
                }

                // 空存档不进行请求
                if (byteArchives.isEmpty()) {
                    if (DLog.isDebug()) {
                        DLog.d("[YiFans_Storage] http save success, no changed archives");
                    }
                    if (callBack != null) {
                        callBack.onSavedSuccess();
                    }
                    return;
                }
                // Built with the caller's userid, which may differ from SdkHelper's current user.
                final byte[] requestContet = Storage.UpdateArchiveReq.newBuilder().setUserId(uid)
                        .setBundleId(bid)
                        .putAllArchive(byteArchives).setArchiveId(_mark_archiveId).build().toByteArray();


                if (DLog.isDebug()) {
                    try {
                        DLog.d("[YiFans_Storage] http save requestContet=> " + new String(requestContet, "utf-8"));
                    } catch (Exception e) {
                    }
                }
                String url = ApiUrl.buildUrl(ApiUrl.Api.UPDATE);
                if (DLog.isDebug()) {
                    DLog.d("[YiFans_Storage] http auth url=> " + url);
                }
                // Same transport steps as uploadArchives: optional gzip, XOR with bid, signing
                // with a new nid, then post.
                try {
                    //生成 NID
                    String nid = RequestSigner.newNid();

                    byte[] finalBody;
                    //判断是否要压缩
                    boolean isgzip = CommonUtils.shouldGzip(requestContet);
                    if (isgzip) {
                        byte[] gzipContet = CommonUtils.gzipCompress(requestContet);
                        finalBody = gzipContet;
                        if (DLog.isDebug()) {
                            DLog.d("[YiFans_Storage] hasGzip ");
                        }
                    } else {
                        finalBody = requestContet;
                        if (DLog.isDebug()) {
                            DLog.d("[YiFans_Storage] not hasGzip ");
                        }
                    }
                    //异或动态密钥之前
                    RequestSigner.xorWithKey(bid, finalBody);
                    //Sign
                    String sign = RequestSigner.sign(nid, finalBody);
                    //异或动态密钥之后
                    Map<String, String> headers = buildHeaders(bid, nid, sign, isgzip);
                    if (DLog.isDebug()) {
                        DLog.d("bid:" + bid + " nid:" + nid + " xor:" + finalBody + " sign:" + sign + " 是否压缩:" + isgzip);
                    }
                    HttpUtils.post(url, ApiUrl.getApiVersion(), null, false, headers, finalBody, new XCallback() {

                        // Rolls every changed key back to "1" and restores the pre-upload storage
                        // time, as in uploadArchives.
                        @Override
                        public void onFailure(final Response response, int errorCode, String errorMsg) {
                            if (DLog.isDebug()) {
                                DLog.d("[YiFans_Storage] http save onFailure errorCode=> " + errorCode + "; errorMsg: " + errorMsg);
                            }
                            for (Map.Entry<String, String> archive : changedArchives.entrySet()) {
                                try {
                                    storage.updateArchiveState(archive.getKey(), "1");
                                } catch (Exception e) {
                                }
                            }
                            if (DLog.isDebug()) {
                                DLog.d("updateStorageTime更新存档失败，修改本地m存档时间为:" + storageTime);
                            }
                            storage.updateStorageTime(storageTime);
                            if (null != callBack) {
                                callBack.onSavedFailed(errorCode, "errorCode: " +
                                        errorCode + "; errorMsg: " + errorMsg);
                            }
                        }

                        // Records the server archive time for userid, both in ArchiveCache and in
                        // storage, and flips keys still at "2" to "0".
                        @Override
                        public void onResponse(final Response response) {
                            if (DLog.isDebug()) {
                                try {
                                    DLog.d("[YiFans_Storage] http save response=> " + new String(response.responseContent, "utf-8"));
                                } catch (Exception e) {
                                }
                            }

                            try {
                                //异或动态密钥之前
                                byte[] finalBody = response.responseContent;
                                RequestSigner.xorWithKey(bid, finalBody);
                                Storage.UpdateArchiveResp resp = Storage.UpdateArchiveResp.parseFrom(finalBody);
                                long archive_time = resp.getArchiveTime();
                                DLog.d("[YiFans_Storage] http save archive_time=> " + archive_time);
                                ArchiveCache.markStoragesSaved(finalUserid);
                                ArchiveCache.saveStorageTime(finalUserid, archive_time);
                                DLog.d("[YiFans_Storage] updateStorageTime archive_time=> " + archive_time);
                                storage.updateStorageTime(archive_time);

                                for (Map.Entry<String, String> archive : changedArchives.entrySet()) {
                                    try {
                                        if ("2".equals(storage.getStringValue(archive.getKey() + "_state"))) {
                                            storage.updateArchiveState(archive.getKey(), "0");
                                        }
                                    } catch (Exception e) {
                                    }
                                }

                                if (null != callBack) {
                                    callBack.onSavedSuccess();
                                }
                            } catch (Exception e) {
                                DLog.e(e);
                                if (callBack != null)
                                    callBack.onSavedFailed(8804, e.getLocalizedMessage());
                            }
                        }
                    });
                    // Last sync time is stamped as soon as the request is posted, when
                    // isUploadTime is true.
                    if (isUploadTime) {
                        storage.updateLastSynTime();
                    }
                } catch (Exception e) {
                    DLog.e(e);
                }
                return;
            }
            if (DLog.isDebug()) {
                DLog.d("[YiFans_Storage] http save success, no changed archives");
            }
            if (callBack != null)
                callBack.onSavedSuccess();
        } else {
            if (DLog.isDebug()) {
                DLog.e("[YiFans_Storage] http save Failed, CloudArchive is closed");
            }
            if (callBack != null)
                callBack.onSavedFailed(8801, "Failed, CloudArchive is closed");
        }
    }

    /**
     * Builds the signing headers, storing bid, nid and sign as given. content-encoding gzip is
     * added only when the body was compressed, so a gzipped request gets four entries and a plain
     * one three.
     */
    public static Map<String, String> buildHeaders(String bid, String nid, String sign, boolean isgzip) {
        Map<String, String> headers = new HashMap<>(3);
        headers.put("x-ass-bid", bid);
        headers.put("x-ass-nid", nid);
        headers.put("x-ass-sn", sign);
        if (isgzip) {
            headers.put("content-encoding", "gzip");
        }
        return headers;
    }


    /**
     * Renders each entry of getAllArchives as one line, skipping empty keys and keys ending in
     * _modtime. For key a with value 1 the line is [K] -> a [V] -> 1 followed by a newline. A null
     * storage or a null map gives an empty string, and line order follows the map's iteration.
     */
    public static String archivesToString(GameStorage archives) {
        StringBuffer sb = new StringBuffer();
        if (archives != null) {
            Map<String, String> allArchives = archives.getAllArchives();
            if (allArchives != null) {
                Set<Map.Entry<String, String>> entrySet = allArchives.entrySet();
                for (Map.Entry<String, String> archive : entrySet) {
                    String key = archive.getKey();
                    if (!TextUtils.isEmpty(key) && !key.endsWith("_modtime")) {
                        String value = archive.getValue();
                        sb.append("[K] -> " + key + " ");
                        sb.append("[V] -> " + value + "\n");
                    }
                }
            }
        }
        return sb.toString();
    }

    /**
     * Alias of archivesToString, used for debug logging in fetchArchives.
     */
    public static String dumpArchives(GameStorage archives) {
        return archivesToString(archives);
    }

    /**
     * Must run with a non-null Context before the network calls, since they pass appContext to
     * NetworkUtils.isConnected. It loads the enabled flag from ArchiveCache, keeps the application
     * context rather than c itself, and resolves appKey. A null Context is only logged and leaves
     * every field unchanged.
     */
    public static void init(Context c) {
        if (c != null) {
            archiveEnabled = ArchiveCache.isCloudArchiveOpen();
            appContext = c.getApplicationContext();
            try {
                // An exception while reading the meta-data is logged and leaves appKey as it was.
                appKey = AppUtils.getMetaDataInApp(c, "APP_KEY");
                if (TextUtils.isEmpty(appKey)) {
                    appKey = c.getPackageName();
                }
            } catch (Exception e) {
                DLog.e(e);
            }
        } else {
            Logger2.log("Context is null!");
        }

    }

    /**
     * Asks the server to delete one archive slot, given as os, for userid under the current bundle
     * id. A non-empty userid is required.
     */
    public static void destroyArchive(String userid, int os,
                                      final DestroyStorageCallBack callBack) {
        if (!NetworkUtils.isConnected(appContext)) {
            if (callBack != null)
                callBack.onDestroyFailed(4000, "Network is unable!");
            return;
        }
        // Unlike the upload methods, userid has no fallback, and os is sent as the archive id
        // without the -1 rule.
        final String bid = SdkHelper.bundleId;
        final String currentUser = userid;

        if (TextUtils.isEmpty(currentUser)) {
            if (DLog.isDebug()) {
                DLog.e("[YiFans_Storage] destory currentUser is null");
            }
            if (callBack != null)
                callBack.onDestroyFailed(8820, "Failed, currentUser is null!");
            return;
        }

        // DeleteArchiveReq carries user, slot and bundle id, and still goes through shouldGzip
        // like every other request.
        final byte[] request = Storage.DeleteArchiveReq.newBuilder()
                .setUserId(currentUser)
                .setArchiveId(os)
                .setBundleId(bid)
                .build().toByteArray();

        if (DLog.isDebug()) {
            try {
                DLog.d("[YiFans_Storage] destory requestContet=> " + new String(request, "utf-8"));
            } catch (Exception e) {
            }
        }
        String url = ApiUrl.buildUrl(ApiUrl.Api.DELETE_V);
        try {
            //生成NID
            String nid = RequestSigner.newNid();
            byte[] finalBody;
            //判断是否要压缩
            boolean isgzip = CommonUtils.shouldGzip(request);
            if (isgzip) {
                byte[] gzipContet = CommonUtils.gzipCompress(request);
                finalBody = gzipContet;
                if (DLog.isDebug()) {
                    DLog.d("[YiFans_Storage] hasGzip ");
                }
            } else {
                finalBody = request;
                if (DLog.isDebug()) {
                    DLog.d("[YiFans_Storage] not hasGzip ");
                }
            }
            //异或动态密钥之前
            RequestSigner.xorWithKey(bid, finalBody);
            //Sign
            String sign = RequestSigner.sign(nid, finalBody);
            if (DLog.isDebug()) {
                DLog.d("bid:" + bid + " nid:" + nid + " xor:" + finalBody + " sign:" + sign + " 是否压缩:" + isgzip);
            }
            //异或动态密钥之后
            Map<String, String> headers = buildHeaders(bid, nid, sign, isgzip);
            // Failure passes the transport error code and message through to onDestroyFailed.
            HttpUtils.post(url, ApiUrl.getApiVersion(), null, false, headers, finalBody, new XCallback() {

                @Override
                public void onFailure(final Response response, int errorCode, String errorMsg) {
                    if (DLog.isDebug()) {
                        DLog.d("[YiFans_Storage] destory onFailure errorCode=> " + errorCode + "; errorMsg: " + errorMsg);
                    }
                    if (callBack != null)
                        callBack.onDestroyFailed(errorCode, "errorCode: " +
                                errorCode + "; errorMsg: " + errorMsg);
                }

                @Override
                public void onResponse(final Response response) {
                    if (DLog.isDebug()) {
                        try {
                            DLog.d("[YiFans_Storage] destory response=> " + new String(response.responseContent, "utf-8"));
                        } catch (Exception e) {
                        }
                    }

                    // The reply body is neither XORed nor parsed. Success is decided only by HTTP
                    // status 200.
                    if (response.responseCode == 200) {
                        if (DLog.isDebug()) {
                            DLog.d("[YiFans_Storage] destory responseCode==200 destroy success ");
                        }

                        if (callBack != null)
                            callBack.onDestroySuccess();
                    }
                }
            });
        } catch (Exception e) {
            DLog.e(e);
        }
    }


    /**
     * Fetches only the server's archive time for userid and slot os, without the entries. A
     * positive time is cached in ArchiveCache, but any value is passed to onQueryVerFinished, so
     * callers can receive 0 or less.
     */
    public static void queryArchiveVersion(String userid, int os, final QueryVerCallBack callBack) {
        if (DLog.isDebug()) {
            DLog.e("开始查询存档版本");
        }
        if (!NetworkUtils.isConnected(appContext)) {
            if (callBack != null)
                callBack.onQueryVerFailed(4000, "Network is unable!");
            return;
        }
        final String bid = SdkHelper.bundleId;
        final String currentUser = userid;
        final int _mark_archiveId = os;

        // A null or empty userid skips the request and fails with 8820 in the else branch.
        if (!TextUtils.isEmpty(currentUser)) {
            if (DLog.isDebug()) {
                DLog.e("[YiFans_Storage] http query userid:" + currentUser + " archiveId:"
                        + _mark_archiveId + " bid:" + bid);
            }
            // ArchiveVerReq names user, slot and bundle, with no entry data.
            final byte[] requestContet = Storage.ArchiveVerReq.newBuilder().setUserId(currentUser)
                    .setArchiveId(_mark_archiveId)
                    .setBundleId(bid).build().toByteArray();


            if (DLog.isDebug()) {
                try {
                    DLog.d(requestContet.length + "[YiFans_Storage] http query requestContet=> " + new String(requestContet, "utf-8"));
                } catch (Exception e) {
                }
            }
            String url = ApiUrl.buildUrl(ApiUrl.Api.GETVER);
            if (DLog.isDebug()) {
                DLog.d("[YiFans_Storage] http auth url=> " + url);
            }
            try {
                //生成NID
                String nid = RequestSigner.newNid();
                byte[] finalBody;
                //判断是否要压缩
                boolean isgzip = CommonUtils.shouldGzip(requestContet);
                if (isgzip) {
                    byte[] gzipContet = CommonUtils.gzipCompress(requestContet);
                    finalBody = gzipContet;
                    if (DLog.isDebug()) {
                        DLog.d("[YiFans_Storage] hasGzip ");
                    }
                } else {
                    finalBody = requestContet;
                    if (DLog.isDebug()) {
                        DLog.d("[YiFans_Storage] not hasGzip ");
                    }
                }
                //异或动态密钥之前
                RequestSigner.xorWithKey(bid, finalBody);
                //Sign
                String sign = RequestSigner.sign(nid, finalBody);
                if (DLog.isDebug()) {
                    DLog.d("bid:" + bid + " nid:" + nid + " xor:" + finalBody + " sign:" + sign + " 是否压缩:" + isgzip);
                }
                //异或动态密钥之后
                Map<String, String> headers = buildHeaders(bid, nid, sign, isgzip);
                // Failure forwards the transport code unchanged. On a reply, the parsed body
                // rather than the status code decides success.
                HttpUtils.post(url, ApiUrl.getApiVersion(), null, false, headers, finalBody, new XCallback() {

                    @Override
                    public void onFailure(final Response response, int errorCode, String errorMsg) {
                        if (DLog.isDebug()) {
                            DLog.d("[YiFans_Storage] http query onFailure errorCode=> " + errorCode + "; errorMsg: " + errorMsg);
                        }
                        if (callBack != null)
                            callBack.onQueryVerFailed(errorCode, "errorCode: " +
                                    errorCode + "; errorMsg: " + errorMsg);
                    }

                    @Override
                    public void onResponse(final Response response) {
                        if (DLog.isDebug()) {
                            try {
                                DLog.d("[YiFans_Storage] http query response=> " + new String(response.responseContent, "utf-8"));
                            } catch (Exception e) {
                            }
                        }
                        try {
                            //异或动态密钥之前
                            byte[] finalBody = response.responseContent;
                            // The reply is XORed with the captured bid before it is parsed as
                            // ArchiveVerResp.
                            RequestSigner.xorWithKey(bid, finalBody);
                            if (DLog.isDebug()) {
                                DLog.d("response.bid：" + bid);
                                DLog.d("response.responseContent：" + finalBody);
                            }
                            // 解析请求返回

                            Storage.ArchiveVerResp resp = Storage.ArchiveVerResp.parseFrom(finalBody);

                            long remoteStorageTime = resp.getArchiveTime();
                            DLog.d("response.responseContent remoteStorageTime："
                                    + remoteStorageTime
                                    + " userid:" + currentUser);

                            // Only positive times replace the cached value, so a reply of 0 leaves
                            // any earlier cached time in place.
                            if (remoteStorageTime > 0) {
                                ArchiveCache.saveStorageTime(currentUser, remoteStorageTime);
                            }

                            if (null != callBack) {
                                if (DLog.isDebug()) {
                                    DLog.e("查询存档版本成功:" + remoteStorageTime);
                                }
                                callBack.onQueryVerFinished(remoteStorageTime);
                            }
                        } catch (Exception e) {
                            DLog.e(e);
                            if (callBack != null)
                                callBack.onQueryVerFailed(8804, e.getLocalizedMessage());
                        }
                    }
                });
            } catch (Exception e) {
                DLog.e(e);
            }
        } else {
            if (DLog.isDebug()) {
                DLog.e("[YiFans_Storage] http query currentUser is null");
            }
            if (callBack != null)
                callBack.onQueryVerFailed(8820, "Failed, currentUser is null!");
            return;
        }
    }

    /**
     * Downloads archive entries for userid and slot os, asking for just fetchkeys when given. Each
     * returned value is gunzipped back to a string. The result becomes a new GameStorage whose
     * storage time is set to the server's archive time, and that storage goes to onQueryFinished.
     */
    public static void fetchArchives(String userid, int os, String[] fetchkeys,
                                     final QueryCallBack callBack) {
        if (DLog.isDebug()) {
            DLog.d("开始查询新系统存档 userid:" + userid + "archiveId:" + os);
        }
        if (!NetworkUtils.isConnected(appContext)) {
            if (callBack != null)
                callBack.onQueryFailed(4000, "Network is unable!");
            return;
        }

        if (!TextUtils.isEmpty(userid)) {
            final String bid = SdkHelper.bundleId;
            final String currentUser = userid;
            final int _mark_archiveId = os;

            // The builder stays open so the optional key list can be added before build.
            Storage.FetchArchiveReq.Builder builder = Storage.FetchArchiveReq.newBuilder().setUserId(currentUser).setArchiveId(_mark_archiveId).setBundleId(bid);
            // A null fetchkeys adds no keys to the request. Each listed key, including duplicates,
            // is added as given.
            if (fetchkeys != null) {
                for (String key : fetchkeys) {
                    builder.addArchiveKey(key);
                }
            }
            final byte[] requestContet = builder.build().toByteArray();
            if (DLog.isDebug()) {
                try {
                    DLog.d(requestContet.length + "[YiFans_Storage] http query requestContet=> " + new String(requestContet, "utf-8"));
                } catch (Exception e) {
                }
            }
            String url = ApiUrl.buildUrl(ApiUrl.Api.FETCH_V);

            if (DLog.isDebug()) {
                DLog.d("[YiFans_Storage] http auth url=> " + url);
            }
            try {
                // Same bundle id as bid, read again. fbid is the value used for the XOR step, the
                // headers and decoding the reply.
                final String fbid = SdkHelper.bundleId;
                //生成NID
                String nid = RequestSigner.newNid();

                byte[] finalBody;
                //判断是否要压缩
                boolean isgzip = CommonUtils.shouldGzip(requestContet);
                if (isgzip) {
                    byte[] gzipContet = CommonUtils.gzipCompress(requestContet);
                    finalBody = gzipContet;
                    if (DLog.isDebug()) {
                        DLog.d("[YiFans_Storage] hasGzip ");
                    }
                } else {
                    finalBody = requestContet;
                    if (DLog.isDebug()) {
                        DLog.d("[YiFans_Storage] not hasGzip ");
                    }
                }
                //异或动态密钥之前
                RequestSigner.xorWithKey(fbid, finalBody);
                //Sign
                String sign = RequestSigner.sign(nid, finalBody);

                if (DLog.isDebug()) {
                    DLog.d("bid:" + fbid + " nid:" + nid + " xor:" + finalBody + " sign:" + sign + " 是否压缩:" + isgzip);
                }
                Map<String, String> headers = buildHeaders(fbid, nid, sign, isgzip);
                // Posted with false as the fourth argument, like every request except
                // queryArchiveExists.
                HttpUtils.post(url, ApiUrl.getApiVersion(), null, false, headers, finalBody, new XCallback() {

                    @Override
                    public void onFailure(final Response response, int errorCode, String errorMsg) {
                        if (DLog.isDebug()) {
                            DLog.d("[YiFans_Storage] http query onFailure errorCode=> " + errorCode + "; errorMsg: " + errorMsg);
                        }
                        if (callBack != null)
                            callBack.onQueryFailed(errorCode, "errorCode: " +
                                    errorCode + "; errorMsg: " + errorMsg);
                    }

                    @Override
                    public void onResponse(final Response response) {
                        if (DLog.isDebug()) {
                            try {
                                DLog.d("[YiFans_Storage] http query response=> " + new String(response.responseContent, "utf-8"));
                            } catch (Exception e) {
                            }
                        }
                        if (DLog.isDebug()) {
                            DLog.d("response.responseContent：" + response.responseContent);
                        }

                        try {
                            //异或动态密钥之前
                            byte[] finalBody = response.responseContent;
                            // Decoded with fbid, the same bundle id the request was XORed with.
                            RequestSigner.xorWithKey(fbid, finalBody);
                            // 解析请求返回
                            Storage.FetchArchiveResp resp = Storage.FetchArchiveResp.parseFrom(finalBody);
                            // Collects decoded entries. A GameStorage is built from it even when
                            // it ends up empty.
                            final HashMap<String, String> remarchives = new HashMap<>();
                            // Values in this map are gzip bytes, decoded one by one below.
                            Map<String, ByteString> archives = resp.getArchiveMap();
                            if (archives != null) {
                                for (Map.Entry<String, ByteString> entry : archives.entrySet()) {
                                    // Entries with an empty key or an empty value are dropped, not
                                    // stored as empty strings.
                                    String archive_key = entry.getKey();
                                    ByteString archive_value = entry.getValue();

                                    // 解析结果有效，并对body进行解压，重新保存到archives
                                    if (!TextUtils.isEmpty(archive_key) &&
                                            archive_value != null && !archive_value.isEmpty()) {
                                        // A value that fails to gunzip is logged and skipped, so
                                        // the other entries still arrive.
                                        try {
                                            String unzipStr = CommonUtils.gunzipToString(archive_value.toByteArray());
                                            remarchives.put(archive_key, unzipStr);
                                        } catch (Exception e) {
                                            DLog.e(e);
                                        }
                                    }
                                }

                                GameStorage ret = new GameStorage(remarchives);
                                long remoteStorageTime = resp.getArchiveTime();
                                if (DLog.isDebug()) {
                                    DLog.d("updateStorageTime 对查询到的云存档更新m 时间为存档版本:" + remoteStorageTime);
                                }
                                // The new storage's time is set from the reply even when it is 0,
                                // while the cache below only takes positive times.
                                ret.updateStorageTime(remoteStorageTime);
                                if (remoteStorageTime > 0) {
                                    if (DLog.isDebug()) {
                                        DLog.d("线上存档时间大于0，保存云存档时间");
                                    }
                                    ArchiveCache.saveStorageTime(currentUser, remoteStorageTime);
                                }
                                if (null != callBack) {
                                    if (DLog.isDebug()) {
                                        DLog.d("查询新系统存档成功 userid：" + currentUser);
                                        DLog.d("查询新系统存档成功 remoteStorageTime：" + remoteStorageTime);
                                        DLog.d("查询新系统存档成功 remoteGStorage：" + dumpArchives(ret));

                                    }
                                    callBack.onQueryFinished(ret);
                                }
                            } else {
                                // 8807 is used when the reply carries no archive map at all.
                                if (null != callBack) {
                                    callBack.onQueryFailed(8807, "Failed, response has no archives! ");
                                }
                            }
                        } catch (Exception e) {
                            DLog.e(e);
                            if (callBack != null)
                                callBack.onQueryFailed(8804, e.getLocalizedMessage());
                        }
                    }
                });
            } catch (Exception e) {
                DLog.e(e);
            }
        } else {
            if (DLog.isDebug()) {
                DLog.e("[YiFans_Storage] http query currentUser is null");
            }
            if (callBack != null)
                callBack.onQueryFailed(8820, "Failed, currentUser is null!");
            return;
        }
    }

    /**
     * Asks whether an archive exists for userid, treated as a social id and encoded by
     * RequestSigner.encodeSocialId before sending. The archive time from ExistArcBySidResp goes
     * straight to onQueryVerFinished and is not cached in ArchiveCache.
     */
    public static void queryArchiveExists(String userid, final QueryVerCallBack callBack) {
        if (DLog.isDebug()) {
            DLog.e("通过社交id直接 查询2.0版本存档是否存在");
        }
        if (!NetworkUtils.isConnected(appContext)) {
            if (callBack != null)
                callBack.onQueryVerFailed(4000, "Network is unable!");
            return;
        }
        // The else branch reports -104, a different code from the 8820 used elsewhere for a
        // missing user.
        if (!TextUtils.isEmpty(userid)) {
            final String bid = SdkHelper.bundleId;
            String currSid = userid;

            // Only the encoded form is placed in the request. The raw userid is not sent.
            String currentSid = RequestSigner.encodeSocialId(currSid);
            //收集->发送
            final byte[] requestContet = Storage.ExistArcBySidReq.newBuilder()
                    .setSocialId(currentSid)
                    .setBundleId(bid).build().toByteArray();


            if (DLog.isDebug()) {
                try {
                    DLog.d(requestContet.length + "[YiFans_Storage] http newexistarcbysid requestContet=> " + new String(requestContet, "utf-8"));
                } catch (Exception e) {
                }
            }
            String url = ApiUrl.buildUrl(ApiUrl.Api.ARCBYSID);
            DLog.d("[YiFans_Storage] newexistarcbysid url " + url);
            try {
                //生成NID
                String nid = RequestSigner.newNid();

                byte[] finalBody;
                //判断是否要压缩
                boolean isgzip = CommonUtils.shouldGzip(requestContet);
                if (isgzip) {
                    byte[] gzipContet = CommonUtils.gzipCompress(requestContet);
                    finalBody = gzipContet;
                    if (DLog.isDebug()) {
                        DLog.d("[YiFans_Storage] hasGzip ");
                    }
                } else {
                    finalBody = requestContet;
                    if (DLog.isDebug()) {
                        DLog.d("[YiFans_Storage] not hasGzip ");
                    }
                }
                //异或动态密钥之前
                RequestSigner.xorWithKey(bid, finalBody);
                //Sign
                String sign = RequestSigner.sign(nid, finalBody);

                if (DLog.isDebug()) {
                    DLog.d("bid:" + bid + " nid:" + nid + " xor:" + finalBody + " sign:" + sign + " 是否压缩:" + isgzip);
                }
                Map<String, String> headers = buildHeaders(bid, nid, sign, isgzip);
                // Passes true as the fourth argument where the other requests pass false. Reply
                // handling otherwise matches queryArchiveVersion, minus the caching.
                HttpUtils.post(url, ApiUrl.getApiVersion(), null, true, headers, finalBody, new XCallback() {

                    @Override
                    public void onFailure(final Response response, int errorCode, String errorMsg) {
                        if (DLog.isDebug()) {
                            DLog.d("[YiFans_Storage] http newexistarcbysid onFailure errorCode=> " + errorCode + "; errorMsg: " + errorMsg);
                        }
                        if (callBack != null)
                            callBack.onQueryVerFailed(errorCode, "errorCode: " +
                                    errorCode + "; errorMsg: " + errorMsg);
                    }

                    @Override
                    public void onResponse(final Response response) {
                        if (DLog.isDebug()) {
                            try {
                                DLog.d("[YiFans_Storage] http newexistarcbysid response=> " + new String(response.responseContent, "utf-8"));
                            } catch (Exception e) {
                            }
                        }
                        try {
                            //异或动态密钥之前
                            byte[] finalBody = response.responseContent;
                            RequestSigner.xorWithKey(bid, finalBody);

                            // Only the archive time is read from the reply. The caller decides
                            // what a given time means.
                            Storage.ExistArcBySidResp resp = Storage.ExistArcBySidResp.parseFrom(finalBody);
                            long archive_time = resp.getArchiveTime();
                            if (null != callBack) {
                                callBack.onQueryVerFinished(archive_time);
                            }
                        } catch (Exception e) {
                            DLog.e(e);
                            if (callBack != null)
                                callBack.onQueryVerFailed(8804, e.getLocalizedMessage());
                        }
                    }
                });
            } catch (Exception e) {
                DLog.e(e);
            }
        } else {
            if (DLog.isDebug()) {
                DLog.e("[YiFans_Storage] http newexistarcbysid saccount is null");
            }
            if (callBack != null)
                callBack.onQueryVerFailed(-104, "Failed, saccount is null!");
            return;
        }
    }


    /**
     * Updates the in-memory flag and persists it through ArchiveCache, so the next init reads the
     * same value back.
     */
    public static void setArchiveEnabled(boolean enabled) {
        archiveEnabled = enabled;
        ArchiveCache.setCloudArchiveOpen(enabled);
    }

    /**
     * Reads only the static field, which matches ArchiveCache only after init or setArchiveEnabled
     * has run.
     */
    public static boolean isArchiveEnabled() {
        return archiveEnabled;
    }
}
