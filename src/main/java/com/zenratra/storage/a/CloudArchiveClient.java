/*
 * Talks to a remote archive service for game saves and reports each outcome through a callback
 * interface: deleting an archive, reading its version time, uploading changed entries, writing one
 * label entry, fetching entries, and checking for an archive by social id. Every network method
 * follows the same pipeline: check connectivity and the user id, build a Storage protobuf request,
 * gzip it when GzipCodec.shouldGzip says so, pass it through RequestCrypto.xor keyed by the bundle
 * id, sign the result with a fresh nid, attach buildAuthHeaders and post asynchronously. Response
 * bodies go back through xor with the same bundle id before parsing. The static fields are shared
 * by all methods; appContext is set by init and feeds every connectivity check.
 */
package com.zenratra.storage.a;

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

import codec.GzipCodec;
import codec.RequestCrypto;
import config.AuthConfig;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Holds no instance state; every member is static, so the enabled flag and context are
 * process-wide.
 */
public class CloudArchiveClient {
    /**
     * Gates saveArchives and saveArchivesForUser only. init loads it from ArchiveSyncPrefs and
     * setEnabled persists it. Because the field is public, assigning it directly changes the flag
     * without writing the persisted value.
     */
    public static boolean enabled = false;
    /**
     * Application context stored by init and passed to NetworkUtils.isConnected at the start of
     * every network method; it stays null until init runs.
     */
    public static Context appContext = null;
    /**
     * Set by init from the manifest meta-data key APP_KEY, falling back to the package name; it
     * starts as an empty string.
     */
    public static String appKey = "";

    /**
     * Delegates to buildArchiveDump; queryArchive uses it to log a fetched archive in debug
     * builds.
     */
    public static String dumpArchives(GameStorage gameStorage) {
        return buildArchiveDump(gameStorage);
    }

    /**
     * Builds the header map sent with every request: bundle id, per-request nid and the signature
     * over the transformed body. The gzip content-encoding header is added only when the body was
     * compressed, so it must be passed the same flag that decided compression. Example: hasGzip
     * false yields a map of exactly three entries.
     */
    public static Map<String, String> buildAuthHeaders(String bid, String nid, String sign, boolean hasGzip) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("x-ass-bid", bid);
        headers.put("x-ass-nid", nid);
        headers.put("x-ass-sn", sign);
        if (hasGzip) {
            headers.put("content-encoding", "gzip");
        }
        return headers;
    }

    /**
     * Must run before any network call. A null context throws before any field is touched. The
     * application context is stored rather than the given one, so the static field does not keep
     * the caller's context.
     */
    public static void init(Context context) {
        if (context == null) throw new RuntimeException("Context is null!");
        // The persisted enabled flag is restored first, so a value set by setEnabled in an earlier
        // run applies again.
        enabled = ArchiveSyncPrefs.loadEnabled();
        appContext = context.getApplicationContext();
        // A failure while reading meta-data is only logged; appKey then keeps its previous value,
        // which is the empty string on a first call.
        try {
            appKey = AppUtils.getMetaDataInApp(context, "APP_KEY");
            // Covers both a missing and an empty meta-data value, for example an absent APP_KEY
            // entry gives the package name.
            if (TextUtils.isEmpty(appKey)) {
                appKey = context.getPackageName();
            }
        } catch (Exception e) {
            DLog.e(e);
        }
    }

    /**
     * Deletes one archive of a user. The offline check comes first and reports code 4000, and an
     * empty user id reports 8820; with a null callback both cases return silently. Success is
     * reported only for an HTTP 200 response.
     */
    public static void destroyArchive(final String userid, final int archiveId, final DestroyStorageCallBack callback) {
        if (!NetworkUtils.isConnected(appContext)) {
            if (callback == null) return;
            callback.onDestroyFailed(4000, "Network is unable!");
            return;
        }
        // The bundle id serves three roles below: it is a request field, the xor key and a header
        // value.
        String bid = AuthConfig.getBundleId();
        if (TextUtils.isEmpty(userid)) {
            if (DLog.isDebug()) {
                DLog.e("[Acme_Storage] destory currentUser is null");
            }
            if (callback == null) return;
            callback.onDestroyFailed(8820, "Failed, currentUser is null!");
            return;
        }
        // The protobuf request carries user, archive id and bundle id; its bytes are what gets
        // compressed, transformed and signed.
        byte[] requestBytes = Storage.DeleteArchiveReq.newBuilder().setUserId(userid).setArchiveId(archiveId).setBundleId(bid).build().toByteArray();

        // Raw protobuf bytes are logged as UTF-8 text for debugging only; any exception from the
        // conversion is swallowed.
        if (DLog.isDebug()) {
            try {
                DLog.d("[Acme_Storage] destory requestContet=> " + new String(requestBytes, "utf-8"));
            } catch (Exception e) {
            }
        }

        String url = ApiUrls.getUrl(ApiUrls.ApiEndpoint.DELETE_V);
        try {
            // A new nid is drawn for each request. It goes into the signature and also into the
            // header, so both must use this same value.
            String nid = RequestCrypto.newNid();
            // The order is fixed: compress, then xor, then sign. The signature is computed over
            // the final transformed bytes, so reordering these steps would change the bytes that
            // get signed.
            boolean b = GzipCodec.shouldGzip(requestBytes);
            if (b) {
                requestBytes = GzipCodec.gzip(requestBytes);
                if (DLog.isDebug()) {
                    DLog.d("[Acme_Storage] hasGzip ");
                }
            } else {
                if (DLog.isDebug()) {
                    DLog.d("[Acme_Storage] not hasGzip ");
                }
            }
            // The bundle id is the xor key here. Responses are decoded with the same call and the
            // same key, so both sides must use the same bundle id.
            byte[] encryptionBytes = RequestCrypto.xor(requestBytes, bid);
            // Signs the bytes actually sent, not the protobuf bytes, together with the nid from
            // above.
            String sign = RequestCrypto.sign(encryptionBytes, nid);
            if (DLog.isDebug()) {
                DLog.d("bid:" + bid + " nid:" + nid + " xor:" + encryptionBytes + " sign:" + sign + " 是否压缩:" + b);
            }

            // The flag b passed here is the same one that decided compression, so the gzip header
            // appears exactly when the body was gzipped.
            Map<String, String> headers = buildAuthHeaders(bid, nid, sign, b);

            // The post is asynchronous; the method returns before either callback runs.
            HttpUtils.post(url, ApiUrls.getContentType(), null, false, headers, encryptionBytes, new XCallback() {
                @Override
                public void onFailure(Response response, int errorCode, String errorMsg) {
                    if (DLog.isDebug()) {
                        DLog.d("[Acme_Storage] destory onFailure errorCode=> " + errorCode + "; errorMsg: " + errorMsg);
                    }
                    if (callback != null) {
                        callback.onDestroyFailed(errorCode, "errorCode: " + errorCode + "; errorMsg: " + errorMsg);
                    }
                }

                @Override
                public void onResponse(Response response) {
                    if (DLog.isDebug()) {
                        try {
                            DLog.d("[Acme_Storage] destory response=> " + new String(response.responseContent, "utf-8"));
                        } catch (Exception e) {
                        }
                    }
                    int responseCode = response.responseCode;
                    // Only code 200 leads to onDestroySuccess; onResponse makes no callback for
                    // any other code.
                    if (responseCode == 200) {
                        if (DLog.isDebug()) {
                            DLog.d("[Acme_Storage] destory responseCode==200 destroy success ");
                        }
                        if (callback != null) {
                            callback.onDestroySuccess();
                        }
                    }
                }
            });
        } catch (Exception e) {
            // An exception while compressing, signing or starting the post is only logged. The
            // callback is not invoked on this path.
            DLog.e(e);
        }
    }

    /**
     * Reads the server's archive time for a user and archive. Positive times are also stored in
     * ArchiveSyncPrefs for the user. The callback receives the time even when it is zero. Offline
     * input reports 4000, an empty user id 8820, and a response that fails to decode or parse
     * 8804.
     */
    public static void queryArchiveVersion(final String userid, final int archiveId, final QueryVerCallBack callback) {
        if (DLog.isDebug()) {
            DLog.e("\u5f00\u59cb\u67e5\u8be2\u5b58\u6863\u7248\u672c");
        }
        if (!NetworkUtils.isConnected(appContext)) {
            if (callback == null) return;
            callback.onQueryVerFailed(4000, "Network is unable!");
            return;
        }
        if (TextUtils.isEmpty(userid)) {
            if (DLog.isDebug()) {
                DLog.e("[Acme_Storage] http query currentUser is null");
            }
            if (callback == null) return;
            callback.onQueryVerFailed(8820, "Failed, currentUser is null!");
            return;
        }
        // Declared final because the anonymous callback needs it again to decode the response with
        // the same xor key.
        String finalBid = AuthConfig.getBundleId();
        if (DLog.isDebug()) {
            DLog.e("[Acme_Storage] http query userid:" + userid + " archiveId:" + archiveId + " bid:" + finalBid);
        }
        // Same request shape as destroyArchive: user, archive id and bundle id.
        byte[] requestBytes = Storage.ArchiveVerReq.newBuilder().setUserId(userid).setArchiveId(archiveId).setBundleId(finalBid).build().toByteArray();
        if (DLog.isDebug()) {
            try {
                DLog.d(requestBytes.length + "[Acme_Storage] http query requestContet=> " + new String(requestBytes, "utf-8"));
            } catch (Exception e) {
            }
        }

        String url = ApiUrls.getUrl(ApiUrls.ApiEndpoint.GETVER);
        if (DLog.isDebug()) {
            DLog.d("[Acme_Storage] http auth url=> " + url);
        }
        try {
            String nid = RequestCrypto.newNid();
            boolean b = GzipCodec.shouldGzip(requestBytes);
            if (b) {
                requestBytes = GzipCodec.gzip(requestBytes);
                if (DLog.isDebug()) {
                    DLog.d("[Acme_Storage] hasGzip ");
                }
            } else {
                if (DLog.isDebug()) {
                    DLog.d("[Acme_Storage] not hasGzip ");
                }
            }
            byte[] encryptionBytes = RequestCrypto.xor(requestBytes, finalBid);
            String sign = RequestCrypto.sign(encryptionBytes, nid);
            if (DLog.isDebug()) {
                DLog.d("bid:" + finalBid + " nid:" + nid + " xor:" + encryptionBytes + " sign:" + sign + " 是否压缩:" + b);
            }

            Map<String, String> headers = buildAuthHeaders(finalBid, nid, sign, b);
            HttpUtils.post(url, ApiUrls.getContentType(), null, false, headers, encryptionBytes, new XCallback() {
                @Override
                public void onFailure(Response response, int errorCode, String errorMsg) {
                    if (DLog.isDebug()) {
                        DLog.d("[Acme_Storage] http query onFailure errorCode=> " + errorCode + "; errorMsg: " + errorMsg);
                    }
                    if (callback != null) {
                        callback.onQueryVerFailed(errorCode, "errorCode: " + errorCode + "; errorMsg: " + errorMsg);
                    }
                }

                @Override
                public void onResponse(Response response) {
                    if (DLog.isDebug()) {
                        try {
                            DLog.d("[Acme_Storage] http query response=> " + new String(response.responseContent, "utf-8"));
                        } catch (Exception e) {
                        }
                    }
                    try {
                        byte[] requestData = response.responseContent;
                        // The response body is reversed through xor with the request's bundle id
                        // before protobuf parsing; a mismatch surfaces as a parse exception and
                        // code 8804.
                        requestData = RequestCrypto.xor(requestData, finalBid);
                        if (DLog.isDebug()) {
                            DLog.d("response.bid：" + finalBid);
                            DLog.d("response.responseContent：" + requestData);
                        }
                        long remoteStorageTime = Storage.ArchiveVerResp.parseFrom(requestData).getArchiveTime();

                        DLog.d("response.responseContent remoteStorageTime：" + remoteStorageTime + " userid:" + userid);
                        // A zero or negative time is passed to the callback but not written to
                        // ArchiveSyncPrefs, so this call leaves any stored time untouched.
                        if (remoteStorageTime > 0) {
                            ArchiveSyncPrefs.saveArchiveTime(userid, remoteStorageTime);
                        }
                        if (callback != null) {
                            if (DLog.isDebug()) {
                                DLog.e("查询存档版本成功:" + remoteStorageTime);
                            }
                            callback.onQueryVerFinished(remoteStorageTime);
                        }
                    } catch (Exception e) {
                        // Any decode, parse or storage exception is turned into code 8804 with the
                        // exception's localized message.
                        DLog.e(e);
                        if (callback != null) {
                            callback.onQueryVerFailed(8804, e.getLocalizedMessage());
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Setup failures before the post are logged only, with no callback.
            DLog.e(e);
        }
    }

    /**
     * Uploads the entries GameStorage reports as changed. A null userid falls back to
     * AuthConfig.getUserId, while an empty string does not and fails with 8820. requestArchiveId
     * -1 means use AuthConfig.getArchiveId. Null or empty storage counts as success with no
     * request. When the feature is disabled, it fails with 8801. Entries get state "2" while
     * queued, then "0" on success (only if still "2") or "1" on failure.
     */
    public static void saveArchives(String userid, final int requestArchiveId, final GameStorage gameStorage, final SaveCallBack callback, final boolean forceSaveTime) {
        if (!NetworkUtils.isConnected(appContext)) {
            if (callback == null) return;
            callback.onSavedFailed(4000, "Network is unable!");
            return;
        }
        // An empty archive reports success rather than failure, so callers see nothing to upload
        // as a completed save.
        if (gameStorage == null || gameStorage.isEmpty()) {
            if (DLog.isDebug()) {
                DLog.e("[Acme_Storage] http save, Game Archive has no data!");
            }
            if (callback != null) {
                callback.onSavedSuccess();
            }
            return;
        }
        // Only null triggers the fallback; an empty string passes through and is rejected by the
        // check below.
        if(null==userid){
            userid = AuthConfig.getUserId();
        }
        final String finalUserid = userid;
        final int finalArchiveId;
        // -1 is the sentinel for the configured archive id; any other value, including other
        // negatives, is sent as given.
        if(requestArchiveId==-1){
            finalArchiveId = AuthConfig.getArchiveId();
        } else {
            finalArchiveId = requestArchiveId;
        }

        // Runs after the fallback, so it rejects the case where both the argument and AuthConfig
        // give no user.
        if (TextUtils.isEmpty(finalUserid)) {
            if (callback == null) return;
            callback.onSavedFailed(8820, "Failed, user has't login!");
            return;
        }

        // The enabled flag is checked only after the cheaper precondition checks.
        if (isEnabled()) {
            int byteArchivesSize = 0;
            // The same map is used three times: to build the request, and again inside both
            // callbacks to update per-key state. All three passes therefore cover the same key
            // set.
            HashMap<String, String> grayArchive = gameStorage.getChangedArchives();
            // No changed entries counts as a successful save, and no request is sent.
            if (null == grayArchive || grayArchive.isEmpty()) {
                if (DLog.isDebug()) {
                    DLog.d("[Acme_Storage] http save success, no changed archives");
                }
                if (callback != null) {
                    callback.onSavedSuccess();
                }
                return;
            }
            // Sized one above the changed-entry count; keys that are filtered out are never added,
            // so the final size can be smaller.
            Map<String, ByteString> byteArchives = new HashMap<String, ByteString>(grayArchive.size() + 1);
            Iterator iterator = grayArchive.entrySet().iterator();

            // The two nested while(true) loops form a single pass. Each inner iteration handles
            // one changed entry, and once the iterator is exhausted the request is sent and the
            // method returns, so the outer loop never repeats.
            while (true) {
                String finalBid;
                while (true) {
                    // Reached once all entries have been processed; everything below builds and
                    // sends the single request.
                    if (!iterator.hasNext()) {
                        // The local storage time is read before the upload so that onFailure can
                        // write it back. On success the server's time is written instead.
                        final long storageTime = gameStorage.getTime();
                        if (DLog.isDebug()) {
                            DLog.d("[Acme_Storage] requestBody size:" + byteArchivesSize / 1024 + "k " + byteArchivesSize + "byte");
                        }
                        // Compares the summed raw UTF-8 sizes against 5 * 1024 * 1024 = 5,242,880
                        // bytes. Example: three values of 2,000,000 bytes each pass the per-key
                        // limit but total 6,000,000, so the save fails with 8803.
                        if ((long) byteArchivesSize > 5242880L) {
                            if (DLog.isDebug()) {
                                DLog.d("[Acme_Storage] archives max_size is 5m");
                            }
                            if (callback != null) {
                                callback.onSavedFailed(8803, "archives max_size is 5m");
                            }
                            return;
                        }

                        // Read only after all entries are processed; this one value is used for
                        // the request field, the xor key, the header and response decoding.
                        finalBid = AuthConfig.getBundleId();
                        if (DLog.isDebug()) {
                            DLog.d("[Acme_Storage] http auth userid： " + finalUserid + " archiveId:" + finalArchiveId + " bid:" + finalBid + " byteArchives:" + byteArchives);
                        }

                        // Can be empty even though there were changed entries. For example, when
                        // the only changed key is "m" or an excluded key, the save reports success
                        // without a request.
                        if(byteArchives.isEmpty()){
                            if (DLog.isDebug()) {
                                DLog.d("[Acme_Storage] http save success, no changed archives");
                            }
                            if (callback != null) {
                                callback.onSavedSuccess();
                            }
                            return;
                        }

                        // Each archive value is already gzipped on its own; the whole serialized
                        // request may be gzipped again depending on shouldGzip.
                        byte[] requestBytes = Storage.UpdateArchiveReq.newBuilder().setUserId(finalUserid).setBundleId(finalBid).putAllArchive(byteArchives).setArchiveId(finalArchiveId).build().toByteArray();

                        if (DLog.isDebug()) {
                            try {
                                DLog.d("[Acme_Storage] http save requestContet=> " + new String(requestBytes, "utf-8"));
                            } catch (Exception e) {
                            }
                        }

                        String url = ApiUrls.getUrl(ApiUrls.ApiEndpoint.UPDATE);
                        if (DLog.isDebug()) {
                            DLog.d("[Acme_Storage] http auth url=> " + url);
                        }
                        try {
                            // Same compress, xor and sign sequence as the other requests, so the
                            // gzip header and the signature match the sent body.
                            String nid = RequestCrypto.newNid();
                            boolean b = GzipCodec.shouldGzip(requestBytes);
                            if (b) {
                                requestBytes = GzipCodec.gzip(requestBytes);
                                if (DLog.isDebug()) {
                                    DLog.d("[Acme_Storage] hasGzip ");
                                }
                            } else {
                                if (DLog.isDebug()) {
                                    DLog.d("[Acme_Storage] not hasGzip ");
                                }
                            }
                            byte[] encryptionBytes = RequestCrypto.xor(requestBytes, finalBid);
                            String sign = RequestCrypto.sign(encryptionBytes, nid);

                            Map<String, String> headers = buildAuthHeaders(finalBid, nid, sign, b);

                            if (DLog.isDebug()) {
                                DLog.d("finalUserid:" + finalUserid);
                                DLog.d("bid:" + finalBid + " nid:" + nid + " xor:" + encryptionBytes + " sign:" + sign + " 是否压缩:" + b);
                            }
                            // A second final alias of the user id, captured by the success
                            // callback for ArchiveSyncPrefs.
                            final String _finalUserid = finalUserid;
                            HttpUtils.post(url, ApiUrls.getContentType(), null, false, headers, encryptionBytes, new XCallback() {
                                @Override
                                public void onFailure(Response response, int errorCode, String errorMsg) {
                                    if (DLog.isDebug()) {
                                        DLog.d("[Acme_Storage] http save onFailure errorCode=> " + errorCode + "; errorMsg: " + errorMsg);
                                    }

                                    // On failure every key in the changed map is set to state "1".
                                    // This includes "m" and excluded keys that were never sent. An
                                    // exception on one key is swallowed so the rest are still
                                    // updated.
                                    Iterator stateIterator = grayArchive.entrySet().iterator();
                                    while (stateIterator.hasNext()) {
                                        Map.Entry<String, String> entry = (Map.Entry<String, String>) stateIterator.next();
                                        try {
                                            gameStorage.updateArchiveState(entry.getKey(), "1");
                                        } catch (Exception e) {
                                        }
                                    }
                                    if(DLog.isDebug()){
                                        DLog.d("updateStorageTime更新存档失败，修改本地m存档时间为:" + storageTime);
                                    }
                                    // Restores the local storage time captured before the upload,
                                    // so a failed upload does not take on a server time.
                                    gameStorage.updateStorageTime(storageTime);
                                    if (callback != null) {
                                        callback.onSavedFailed(errorCode, "errorCode: " + errorCode + "; errorMsg: " + errorMsg);
                                    }
                                }

                                @Override
                                public void onResponse(Response response) {
                                    if (DLog.isDebug()) {
                                        try {
                                            DLog.d("[Acme_Storage] http save response=> " + new String(response.responseContent, "utf-8"));
                                        } catch (Exception e) {
                                        }
                                    }
                                    try {
                                        byte[] responseData = response.responseContent;
                                        // Decodes the body with the same bundle id used for the
                                        // request, then parses the server-assigned archive time.
                                        responseData = RequestCrypto.xor(responseData, finalBid);
                                        Storage.UpdateArchiveResp updateArchiveResp = Storage.UpdateArchiveResp.parseFrom(responseData);
                                        long archiveTime = updateArchiveResp.getArchiveTime();

                                        // The stored time is cleared before being saved again,
                                        // then the same server time becomes the local storage
                                        // time.
                                        DLog.d("[Acme_Storage] http save archive_time=> " + archiveTime);

                                        // 修改存档成功, 保存或更新存档时间
                                        ArchiveSyncPrefs.clearArchiveTime(_finalUserid);
                                        ArchiveSyncPrefs.saveArchiveTime(_finalUserid, archiveTime);

                                        DLog.d("[Acme_Storage] updateStorageTime archive_time=> " + archiveTime);
                                        gameStorage.updateStorageTime(archiveTime);
                                        // Walks the same changed-key map again, this time to
                                        // settle state after success.
                                        Iterator stateIterator = grayArchive.entrySet().iterator();

                                        while (stateIterator.hasNext()) {
                                            Map.Entry<String, String> entry = (Map.Entry<String, String>) stateIterator.next();

                                            try {
                                                String archiveState = gameStorage.getStringValue(entry.getKey() + "_state");
                                                // Only keys still in state "2" are reset to "0". A
                                                // key whose state is something else when the
                                                // response arrives is left as it is.
                                                if ("2".equals(archiveState)) {
                                                    gameStorage.updateArchiveState(entry.getKey(), "0");
                                                }
                                            } catch (Exception e) {
                                            }
                                        }

                                        if (callback != null) {
                                            callback.onSavedSuccess();
                                        }

                                    } catch (Exception e) {
                                        // A decode, parse or storage exception reports 8804. State
                                        // and time updates that already ran before the exception
                                        // are not rolled back.
                                        DLog.e(e);
                                        if (callback != null) {
                                            callback.onSavedFailed(8804, e.getLocalizedMessage());
                                        }
                                    }
                                }
                            });

                            // Runs right after the post is started, not in a callback, so the
                            // last-sync time is updated whatever the upload's outcome.
                            if (forceSaveTime) {
                                gameStorage.updateLastSynTime();
                            }
                        } catch (Exception e) {
                            // An exception while preparing or starting the post is logged only,
                            // with no callback; entries marked "2" above keep that state.
                            DLog.e(e);
                        }
                        return;
                    }

                    // The raw iterator is cast to String entries; the map's generic type
                    // guarantees that.
                    Map.Entry<String, String> entry = (Map.Entry) iterator.next();

                    try {
                        // getBytes uses the platform default charset, so the size limits below
                        // count encoded bytes, not characters.
                        byte[] bytes = entry.getValue().getBytes();
                        // The per-value limit is 2 * 1024 * 1024 = 2,097,152 bytes. A single
                        // oversized value fails the whole save with 8802 and returns at once;
                        // entries handled earlier in this pass already carry state "2".
                        if ((long) bytes.length > 2097152L) {
                            if (DLog.isDebug()) {
                                DLog.d("[Acme_Storage] archives key max_size is 2m");
                            }
                            if (callback != null) {
                                callback.onSavedFailed(8802, "archives key max_size is 2m");
                            }
                            return;
                        }
                        // Counted before filtering, so "m" and excluded keys still add to the 5
                        // MiB total even though they are not sent.
                        byteArchivesSize += bytes.length;
                        // Key "m" is never uploaded; the server's archive time is applied through
                        // updateStorageTime instead.
                        if (!entry.getKey().equals("m")) {
                            // Keys rejected by ArchiveKeyFilter are dropped silently but still
                            // marked "2" below.
                            if (!ArchiveKeyFilter.isExcluded(entry.getKey())) {
                                byteArchives.put(entry.getKey(), ByteString.copyFrom(GzipCodec.gzip(bytes)));
                            }
                        } else {
                            if (DLog.isDebug()) {
                                DLog.d("[Acme_Storage] 当存档的 m key不参与存档更新");
                            }
                        }
                        // Every processed key, sent or not, is marked "2" to show an upload is in
                        // progress.
                        gameStorage.updateArchiveState(entry.getKey(), "2");
                    } catch (Exception e) {
                        // An exception on one entry is logged and the loop moves on, so that entry
                        // may be missing from the request while the others are still sent.
                        DLog.e(e);
                    }
                }
            }
        } else {
            if (DLog.isDebug()) {
                DLog.e("[Acme_Storage] http save Failed, CloudArchive is closed");
            }
            if (callback == null) return;
            callback.onSavedFailed(8801, "Failed, CloudArchive is closed");
        }
    }

    /**
     * Writes one key and value to the label endpoint using the same request type as an archive
     * upload. It does not consult the enabled flag and does not touch GameStorage or
     * ArchiveSyncPrefs. On success the callback receives the server's archive time. A null userid
     * falls back to AuthConfig.getUserId and archive id -1 to AuthConfig.getArchiveId.
     */
    public static void setLabel(String userid, final int requestArchiveId, final String key, final String value, final SetLableCallBack callback) {
        if (!NetworkUtils.isConnected(appContext)) {
            if (callback == null) return;
            callback.onSavedFailed(4000, "Network is unable!");
            return;
        }
        if(null==userid){
            userid = AuthConfig.getUserId();
        }
        final String finalUserid = userid;
        final int finalArchiveId;
        if(requestArchiveId==-1){
            finalArchiveId = AuthConfig.getArchiveId();
        } else {
            finalArchiveId = requestArchiveId;
        }

        // Checks the argument after the fallback, so an empty string or a missing configured user
        // fails with 8820.
        if (TextUtils.isEmpty(userid)) {
            if (callback != null) {
                callback.onSavedFailed(8820, "Failed, user has't login!");
            }
            return;
        }

        int byteArchivesSize = 0;
        // Holds at most the one entry built below.
        Map<String, ByteString> byteArchives = new HashMap(2);

        try {
            // Size is measured on the raw default-charset bytes. The stored value is that byte
            // array gzipped, and the 2,097,152-byte limit applies before compression.
            byte[] bytes = value.getBytes();
            if ((long) bytes.length > 2097152L) {
                if (DLog.isDebug()) {
                    DLog.d("[Acme_Storage] archives key max_size is 2m");
                }
                if (callback != null) {
                    callback.onSavedFailed(8802, "archives key max_size is 2m");
                }
                return;
            }
            byteArchivesSize += bytes.length;
            byteArchives.put(key, ByteString.copyFrom(GzipCodec.gzip(bytes)));
        } catch (IOException e) {
            // A gzip IOException is only printed, and the request is still built from whatever
            // byteArchives holds at that point.
            e.printStackTrace();
        }
        if (DLog.isDebug()) {
            DLog.d("[Acme_Storage] requestBody size:" + byteArchivesSize / 1024 + "k " + byteArchivesSize + "byte");
        }
        if ((long) byteArchivesSize > 5242880L) {
            if (DLog.isDebug()) {
                DLog.d("[Acme_Storage] archives max_size is 5m");
            }
            if (callback != null) {
                callback.onSavedFailed(8803, "archives max_size is 5m");
            }
            return;
        }

        final String finalBid = AuthConfig.getBundleId();
        if (DLog.isDebug()) {
            DLog.d("[Acme_Storage] http setLable userid： " + finalUserid + " archiveId:" + finalArchiveId + " bid:" + finalBid + " byteArchives:" + byteArchives);
        }

        // Same request type as uploads, but it is sent to the SETLABEL endpoint below.
        byte[] requestBytes = Storage.UpdateArchiveReq.newBuilder().setUserId(finalUserid).setBundleId(finalBid).putAllArchive(byteArchives).setArchiveId(finalArchiveId).build().toByteArray();
        if (DLog.isDebug()) {
            try {
                DLog.d("[Acme_Storage] http setLable requestContet=> " + new String(requestBytes, "utf-8"));
            } catch (Exception e) {
            }
        }

        String url = ApiUrls.getUrl(ApiUrls.ApiEndpoint.SETLABEL);
        if (DLog.isDebug()) {
            DLog.d("[Acme_Storage] http setLable url=> " + url);
        }
        try {
            String nid = RequestCrypto.newNid();
            boolean b = GzipCodec.shouldGzip(requestBytes);
            if (b) {
                requestBytes = GzipCodec.gzip(requestBytes);
                if (DLog.isDebug()) {
                    DLog.d("[Acme_Storage] hasGzip ");
                }
            } else {
                if (DLog.isDebug()) {
                    DLog.d("[Acme_Storage] not hasGzip ");
                }
            }

            // Uses the same bundle id for xor as the one placed in the request and headers, and
            // the response is decoded with it as well.
            byte[] encryptionBytes = RequestCrypto.xor(requestBytes, finalBid);
            String sign = RequestCrypto.sign(encryptionBytes, nid);

            Map<String, String> headers = buildAuthHeaders(finalBid, nid, sign, b);
            if (DLog.isDebug()) {
                DLog.d("finalUserid:" + finalUserid);
                DLog.d("bid:" + finalBid + " nid:" + nid + " xor:" + encryptionBytes + " sign:" + sign + " 是否压缩:" + b);
            }

            HttpUtils.post(url, ApiUrls.getContentType(), null, false, headers, encryptionBytes, new XCallback() {
                @Override
                public void onFailure(Response response, int errorCode, String errorMsg) {
                    if (DLog.isDebug()) {
                        DLog.d("[Acme_Storage] http save onFailure errorCode=> " + errorCode + "; errorMsg: " + errorMsg);
                    }
                    if (callback != null) {
                        callback.onSavedFailed(errorCode, "errorCode: " + errorCode + "; errorMsg: " + errorMsg);
                    }
                }

                @Override
                public void onResponse(Response response) {
                    if (DLog.isDebug()) {
                        try {
                            DLog.d("[Acme_Storage] http save response=> " + new String(response.responseContent, "utf-8"));
                        } catch (Exception e) {
                        }
                    }
                    try {
                        byte[] responseData = response.responseContent;
                        // The response is parsed as an update response; only its archive time is
                        // passed on.
                        responseData = RequestCrypto.xor(responseData, finalBid);
                        Storage.UpdateArchiveResp updateArchiveResp = Storage.UpdateArchiveResp.parseFrom(responseData);
                        long archiveTime = updateArchiveResp.getArchiveTime();
                        DLog.d("[Acme_Storage] http save archive_time=> " + archiveTime);
                        if (callback != null) {
                            callback.onSavedSuccess(archiveTime);
                        }
                    } catch (Exception e) {
                        DLog.e(e);
                        if (callback != null) {
                            callback.onSavedFailed(8804, e.getLocalizedMessage());
                        }
                    }
                }
            });
        } catch (Exception e) {
            DLog.e(e);
            // Unlike the other request methods, a setup failure here also reports 8804 to the
            // callback.
            if (callback != null) {
                callback.onSavedFailed(8804, e.getLocalizedMessage());
            }
        }
    }

    /**
     * Fetches archive entries and hands them back as a new GameStorage whose storage time is the
     * server's archive time. A null archiveKeys adds no key filters to the request. Positive times
     * are saved in ArchiveSyncPrefs. Offline input reports 4000, an empty user id 8820, and a
     * decode or parse failure 8804.
     */
    public static void queryArchive(String userid, final int archiveId, final String[] archiveKeys, final QueryCallBack callback) {
        if (DLog.isDebug()) {
            DLog.d("开始查询新系统存档 userid:" + userid + "archiveId:" + archiveId);
        }
        if (!NetworkUtils.isConnected(appContext)) {
            if (callback == null) return;
            callback.onQueryFailed(4000, "Network is unable!");
            return;
        }
        if (TextUtils.isEmpty(userid)) {
            if (DLog.isDebug()) {
                DLog.e("[Acme_Storage] http query currentUser is null");
            }
            if (callback == null) return;
            callback.onQueryFailed(8820, "Failed, currentUser is null!");
            return;
        }

        // The bundle id is read here for the request field and read again in the try block for the
        // xor key and headers.
        Storage.FetchArchiveReq.Builder builder = Storage.FetchArchiveReq.newBuilder().setUserId(userid).setArchiveId(archiveId).setBundleId(AuthConfig.getBundleId());
        if (null != archiveKeys) {
            // Each requested key is appended in array order; duplicates are passed on as given.
            for (String archiveKey:archiveKeys) {
                builder.addArchiveKey(archiveKey);
            }
        }
        byte[] requestBytes = builder.build().toByteArray();

        if (DLog.isDebug()) {
            try {
                DLog.d(requestBytes.length + "[Acme_Storage] http query requestContet=> " + new String(requestBytes, "utf-8"));
            } catch (Exception e) {
            }
        }
        String url = ApiUrls.getUrl(ApiUrls.ApiEndpoint.FETCH_V);
        if (DLog.isDebug()) {
            DLog.d("[Acme_Storage] http auth url=> " + url);
        }
        try {
            String finalBid = AuthConfig.getBundleId();
            String nid = RequestCrypto.newNid();
            boolean b = GzipCodec.shouldGzip(requestBytes);
            if (b) {
                requestBytes = GzipCodec.gzip(requestBytes);
                if (DLog.isDebug()) {
                    DLog.d("[Acme_Storage] hasGzip ");
                }
            } else {
                if (DLog.isDebug()) {
                    DLog.d("[Acme_Storage] not hasGzip ");
                }
            }
            byte[] encryptionBytes = RequestCrypto.xor(requestBytes, finalBid);
            String sign = RequestCrypto.sign(encryptionBytes, nid);
            if (DLog.isDebug()) {
                DLog.d("bid:" + finalBid + " nid:" + nid + " xor:" + encryptionBytes + " sign:" + sign + " 是否压缩:" + b);
            }

            Map<String, String> headers = buildAuthHeaders(finalBid, nid, sign, b);

            HttpUtils.post(url, ApiUrls.getContentType(), null, false, headers, encryptionBytes, new XCallback() {
                @Override
                public void onFailure(Response response, int errorCode, String errorMsg) {
                    if (DLog.isDebug()) {
                        DLog.d("[Acme_Storage] http query onFailure errorCode=> " + errorCode + "; errorMsg: " + errorMsg);
                    }
                    if (callback != null) {
                        callback.onQueryFailed(errorCode, "errorCode: " + errorCode + "; errorMsg: " + errorMsg);
                    }
                }

                @Override
                public void onResponse(Response response) {
                    if (DLog.isDebug()) {
                        try {
                            DLog.d("[Acme_Storage] http query response=> " + new String(response.responseContent, "utf-8"));
                        } catch (Exception e) {
                        }
                    }
                    if (DLog.isDebug()) {
                        DLog.d("response.responseContent：" + response.responseContent);
                    }
                    try {
                        byte[] requestData = response.responseContent;
                        // Decodes with the bundle id read before the post, matching the request's
                        // xor key.
                        requestData = RequestCrypto.xor(requestData, finalBid);
                        Storage.FetchArchiveResp queryArchiveResp = Storage.FetchArchiveResp.parseFrom(requestData);

                        Map<String, String> remoteGStorage = new HashMap();
                        Map<String, ByteString> byteArchives = queryArchiveResp.getArchiveMap();
                        if (byteArchives != null) {
                            for (Map.Entry<String, ByteString> item : byteArchives.entrySet()) {
                                String key = item.getKey();
                                ByteString storageValue = item.getValue();
                                // Entries with an empty key or a null or empty value are skipped.
                                // Each remaining value is un-gzipped to a string, and one failing
                                // entry is logged and left out without failing the query.
                                if (!TextUtils.isEmpty(key) && null != storageValue && !storageValue.isEmpty()) {
                                    try {
                                        remoteGStorage.put(key, GzipCodec.ungzipToString(storageValue.toByteArray()));
                                    } catch (Exception e) {
                                        DLog.e(e);
                                    }
                                }
                            }

                            // The result is built only from entries that decoded successfully.
                            GameStorage remoteGStorageObj = new GameStorage(remoteGStorage);
                            long remoteStorageTime = queryArchiveResp.getArchiveTime();
                            if(DLog.isDebug()){
                                DLog.d("updateStorageTime 对查询到的云存档更新m 时间为存档版本:" + remoteStorageTime);
                            }
                            // The fetched storage's time is set to the server's archive time
                            // before the callback receives it.
                            remoteGStorageObj.updateStorageTime(remoteStorageTime);
                            // As in queryArchiveVersion, only positive times are persisted for the
                            // user.
                            if (remoteStorageTime > 0) {
                                if(DLog.isDebug()){
                                    DLog.d("线上存档时间大于0，保存云存档时间");
                                }
                                ArchiveSyncPrefs.saveArchiveTime(userid, remoteStorageTime);
                            }
                            if (callback != null) {
                                if (DLog.isDebug()) {
                                    DLog.d("查询新系统存档成功 userid：" + userid);
                                    DLog.d("查询新系统存档成功 remoteStorageTime：" + remoteStorageTime);
                                    DLog.d("查询新系统存档成功 remoteGStorage：" + CloudArchiveClient.dumpArchives(remoteGStorageObj));
                                }
                                callback.onQueryFinished(remoteGStorageObj);
                            }
                        } else {
                            if (callback != null) {
                                // Reached only when the protobuf map getter returns null.
                                callback.onQueryFailed(8807, "Failed, response has no archives! ");
                            }
                        }
                    } catch (Exception e) {
                        DLog.e(e);
                        if (callback != null) {
                            callback.onQueryFailed(8804, e.getLocalizedMessage());
                        }
                    }
                }
            });
        } catch (Exception e) {
            DLog.e(e);
        }
    }

    /**
     * Asks whether an archive exists for a social id and returns the server's archive time. An
     * empty id reports -104. Unlike queryArchiveVersion, the time is not written to
     * ArchiveSyncPrefs.
     */
    public static void queryArchiveVersionBySocialId(String socialId, final QueryVerCallBack callback) {
        if (DLog.isDebug()) {
            DLog.e("通过社交id直接 查询2.0版本存档是否存在");
        }
        if (!NetworkUtils.isConnected(appContext)) {
            if (callback == null) return;
            callback.onQueryVerFailed(4000, "Network is unable!");
            return;
        }
        if (TextUtils.isEmpty(socialId)) {
            if (DLog.isDebug()) {
                DLog.e("[Acme_Storage] http newexistarcbysid saccount is null");
            }
            if (callback == null) return;
            callback.onQueryVerFailed(-104, "Failed, saccount is null!");
            return;
        }

        final String finalBid = AuthConfig.getBundleId();
        // The social id is passed through RequestCrypto.encode before it goes into the request;
        // the caller's string is replaced in this local only.
        socialId = RequestCrypto.encode(socialId);
        // This request carries no user or archive id, only the encoded social id and the bundle
        // id.
        byte[] requestBytes = Storage.ExistArcBySidReq.newBuilder().setSocialId(socialId).setBundleId(finalBid).build().toByteArray();

        if (DLog.isDebug()) {
            try {
                DLog.d(requestBytes.length + "[Acme_Storage] http newexistarcbysid requestContet=> " + new String(requestBytes, "utf-8"));
            } catch (Exception e) {
            }
        }

        String url = ApiUrls.getUrl(ApiUrls.ApiEndpoint.ARCBYSID);
        DLog.d("[Acme_Storage] newexistarcbysid url " + url);
        try {
            String nid = RequestCrypto.newNid();
            boolean b = GzipCodec.shouldGzip(requestBytes);
            if (b) {
                requestBytes = GzipCodec.gzip(requestBytes);
                if (DLog.isDebug()) {
                    DLog.d("[Acme_Storage] hasGzip ");
                }
            } else {
                if (DLog.isDebug()) {
                    DLog.d("[Acme_Storage] not hasGzip ");
                }
            }

            byte[] encryptionBytes = RequestCrypto.xor(requestBytes, finalBid);
            String sign = RequestCrypto.sign(encryptionBytes, nid);
            if (DLog.isDebug()) {
                DLog.d("bid:" + finalBid + " nid:" + nid + " xor:" + encryptionBytes + " sign:" + sign + " 是否压缩:" + b);
            }

            Map<String, String> headers = buildAuthHeaders(finalBid, nid, sign, b);

            // Passes true as the fourth argument where every other post in this class passes
            // false.
            HttpUtils.post(url, ApiUrls.getContentType(), null, true, headers, encryptionBytes, new XCallback() {
                @Override
                public void onFailure(Response response, int errorCode, String errorMsg) {
                    if (DLog.isDebug()) {
                        DLog.d("[Acme_Storage] http newexistarcbysid onFailure errorCode=> " + errorCode + "; errorMsg: " + errorMsg);
                    }
                    if (callback != null) {
                        callback.onQueryVerFailed(errorCode, "errorCode: " + errorCode + "; errorMsg: " + errorMsg);
                    }
                }

                @Override
                public void onResponse(Response response) {
                    if (DLog.isDebug()) {
                        try {
                            DLog.d("[Acme_Storage] http newexistarcbysid response=> " + new String(response.responseContent, "utf-8"));
                        } catch (Exception e) {
                        }
                    }

                    try {
                        byte[] requestData = response.responseContent;
                        requestData = RequestCrypto.xor(requestData, finalBid);
                        Storage.ExistArcBySidResp existArcBySidResp = Storage.ExistArcBySidResp.parseFrom(requestData);
                        // The time is passed straight to the callback, including zero.
                        long remoteStorageTime = existArcBySidResp.getArchiveTime();
                        if (callback != null) {
                            callback.onQueryVerFinished(remoteStorageTime);
                        }
                    } catch (Exception e) {
                        DLog.e(e);
                        if (callback != null) {
                            callback.onQueryVerFailed(8804, e.getLocalizedMessage());
                        }
                    }
                }
            });
        } catch (Exception e) {
            DLog.e(e);
        }
    }


    /**
     * Same upload flow as saveArchives, with three differences. userid has no fallback, so null or
     * empty fails with 8820. The archive id always comes from AuthConfig.getArchiveId. The
     * enabled, size and state rules apply unchanged.
     */
    public static void saveArchivesForUser(String userid, final GameStorage gameStorage, final SaveCallBack callback, final boolean forceSaveTime) {
        if (!NetworkUtils.isConnected(appContext)) {
            if (callback == null) return;
            callback.onSavedFailed(4000, "Network is unable!");
            return;
        }
        if (gameStorage == null || gameStorage.isEmpty()) {
            if (DLog.isDebug()) {
                DLog.e("[Acme_Storage] http save, Game Archive has no data!");
            }
            if (callback != null) {
                callback.onSavedSuccess();
            }
            return;
        }
        // Captured by the callbacks for ArchiveSyncPrefs; there is no null-to-config fallback
        // here.
        final String finalUserid = userid;
        if (TextUtils.isEmpty(finalUserid)) {
            if (callback == null) return;
            callback.onSavedFailed(8820, "Failed, user has't login!");
            return;
        }

        if (isEnabled()) {
            int byteArchivesSize = 0;
            // Reused by both callbacks, so the failure and success state passes cover exactly the
            // keys gathered here.
            HashMap<String, String> changedArchives = gameStorage.getChangedArchives();
            if (null == changedArchives || changedArchives.isEmpty()) {
                if (DLog.isDebug()) {
                    DLog.d("[Acme_Storage] http save success, no changed archives");
                }
                if (callback != null) {
                    callback.onSavedSuccess();
                }
                return;
            }
            Map<String, ByteString> byteArchives = new HashMap<String, ByteString>(changedArchives.size() + 1);
            Iterator iterator = changedArchives.entrySet().iterator();

            // A single-pass loop as in saveArchives: entries are consumed one by one, and once the
            // iterator is empty the request is sent and the method returns.
            while (true) {
                String finalBid;
                while (true) {
                    if (!iterator.hasNext()) {
                        // Captured before the post so onFailure can restore the local storage
                        // time.
                        final long storageTime = gameStorage.getTime();
                        if (DLog.isDebug()) {
                            DLog.d("[Acme_Storage] requestBody size:" + byteArchivesSize / 1024 + "k " + byteArchivesSize + "byte");
                        }
                        // The limit applies to the summed raw sizes of all changed entries,
                        // including ones that are filtered out.
                        if ((long) byteArchivesSize > 5242880L) {
                            if (DLog.isDebug()) {
                                DLog.d("[Acme_Storage] archives max_size is 5m");
                            }
                            if (callback != null) {
                                callback.onSavedFailed(8803, "archives max_size is 5m");
                            }
                            return;
                        }

                        // The archive id is read from configuration only after all entries have
                        // been processed.
                        final int archiveId = AuthConfig.getArchiveId();
                        finalBid = AuthConfig.getBundleId();
                        if (DLog.isDebug()) {
                            DLog.d("[Acme_Storage] http auth userid： " + finalUserid + " archiveId:" + archiveId + " bid:" + finalBid + " byteArchives:" + byteArchives);
                        }

                        // Filtering can leave nothing to send, and that counts as success without
                        // a request.
                        if(byteArchives.isEmpty()){
                            if (DLog.isDebug()) {
                                DLog.d("[Acme_Storage] http save success, no changed archives");
                            }
                            if (callback != null) {
                                callback.onSavedSuccess();
                            }
                            return;
                        }

                        byte[] requestBytes = Storage.UpdateArchiveReq.newBuilder().setUserId(finalUserid).setBundleId(finalBid).putAllArchive(byteArchives).setArchiveId(archiveId).build().toByteArray();

                        if (DLog.isDebug()) {
                            try {
                                DLog.d("[Acme_Storage] http save requestContet=> " + new String(requestBytes, "utf-8"));
                            } catch (Exception e) {
                            }
                        }

                        String url = ApiUrls.getUrl(ApiUrls.ApiEndpoint.UPDATE);
                        if (DLog.isDebug()) {
                            DLog.d("[Acme_Storage] http auth url=> " + url);
                        }
                        try {
                            String nid = RequestCrypto.newNid();
                            boolean b = GzipCodec.shouldGzip(requestBytes);
                            if (b) {
                                requestBytes = GzipCodec.gzip(requestBytes);
                                if (DLog.isDebug()) {
                                    DLog.d("[Acme_Storage] hasGzip ");
                                }
                            } else {
                                if (DLog.isDebug()) {
                                    DLog.d("[Acme_Storage] not hasGzip ");
                                }
                            }
                            byte[] encryptionBytes = RequestCrypto.xor(requestBytes, finalBid);
                            String sign = RequestCrypto.sign(encryptionBytes, nid);
                            if (DLog.isDebug()) {
                                DLog.d("bid:" + finalBid + " nid:" + nid + " xor:" + encryptionBytes + " sign:" + sign + " 是否压缩:" + b);
                            }

                            Map<String, String> headers = buildAuthHeaders(finalBid, nid, sign, b);

                            // The post is asynchronous; state and time changes below happen on its
                            // callbacks.
                            HttpUtils.post(url, ApiUrls.getContentType(), null, false, headers, encryptionBytes, new XCallback() {
                                @Override
                                public void onFailure(Response response, int errorCode, String errorMsg) {
                                    if (DLog.isDebug()) {
                                        DLog.d("[Acme_Storage] http save onFailure errorCode=> " + errorCode + "; errorMsg: " + errorMsg);
                                    }

                                    // Every changed key, sent or filtered, moves to state "1" on
                                    // failure; a per-key exception is swallowed.
                                    Iterator stateIterator = changedArchives.entrySet().iterator();
                                    while (stateIterator.hasNext()) {
                                        Map.Entry<String, String> entry = (Map.Entry<String, String>) stateIterator.next();
                                        try {
                                            gameStorage.updateArchiveState(entry.getKey(), "1");
                                        } catch (Exception e) {
                                        }
                                    }
                                    if(DLog.isDebug()){
                                        DLog.d("updateStorageTime更新存档失败，修改本地m存档时间为:" + storageTime);
                                    }
                                    // Writes the pre-upload time back into the local storage.
                                    gameStorage.updateStorageTime(storageTime);
                                    if (callback != null) {
                                        callback.onSavedFailed(errorCode, "errorCode: " + errorCode + "; errorMsg: " + errorMsg);
                                    }
                                }

                                @Override
                                public void onResponse(Response response) {
                                    if (DLog.isDebug()) {
                                        try {
                                            DLog.d("[Acme_Storage] http save response=> " + new String(response.responseContent, "utf-8"));
                                        } catch (Exception e) {
                                        }
                                    }
                                    try {
                                        byte[] responseData = response.responseContent;
                                        responseData = RequestCrypto.xor(responseData, finalBid);
                                        Storage.UpdateArchiveResp updateArchiveResp = Storage.UpdateArchiveResp.parseFrom(responseData);
                                        long archiveTime = updateArchiveResp.getArchiveTime();

                                        DLog.d("[Acme_Storage] http save archive_time=> " + archiveTime);

                                        // 修改存档成功, 保存或更新存档时间
                                        ArchiveSyncPrefs.clearArchiveTime(finalUserid);
                                        ArchiveSyncPrefs.saveArchiveTime(finalUserid, archiveTime);

                                        DLog.d("[Acme_Storage] updateStorageTime archive_time=> " + archiveTime);
                                        // After persisting the server time for the user, the same
                                        // time becomes the local storage time.
                                        gameStorage.updateStorageTime(archiveTime);
                                        Iterator stateIterator = changedArchives.entrySet().iterator();

                                        while (stateIterator.hasNext()) {
                                            Map.Entry<String, String> entry = (Map.Entry<String, String>) stateIterator.next();

                                            try {
                                                String archiveState = gameStorage.getStringValue(entry.getKey() + "_state");
                                                // Only keys still in state "2" become "0"; any other
                                                // state is preserved.
                                                if ("2".equals(archiveState)) {
                                                    gameStorage.updateArchiveState(entry.getKey(), "0");
                                                }
                                            } catch (Exception e) {
                                            }
                                        }

                                        if (callback != null) {
                                            callback.onSavedSuccess();
                                        }

                                    } catch (Exception e) {
                                        // A parse or decode failure reports 8804 after any updates
                                        // already applied.
                                        DLog.e(e);
                                        if (callback != null) {
                                            callback.onSavedFailed(8804, e.getLocalizedMessage());
                                        }
                                    }
                                }
                            });

                            // Runs as soon as the post is started, independent of the response.
                            if (forceSaveTime) {
                                gameStorage.updateLastSynTime();
                            }
                        } catch (Exception e) {
                            // Setup failures are logged only, with no callback.
                            DLog.e(e);
                        }
                        return;
                    }

                    Map.Entry<String, String> entry = (Map.Entry) iterator.next();

                    try {
                        // Bytes come from the platform default charset.
                        byte[] bytes = entry.getValue().getBytes();
                        // A value over 2,097,152 bytes fails the save with 8802 and stops
                        // processing further entries.
                        if ((long) bytes.length > 2097152L) {
                            if (DLog.isDebug()) {
                                DLog.d("[Acme_Storage] archives key max_size is 2m");
                            }
                            if (callback != null) {
                                callback.onSavedFailed(8802, "archives key max_size is 2m");
                            }
                            return;
                        }
                        // Added before the "m" and exclusion filters, so skipped keys still count
                        // toward the 5 MiB total.
                        byteArchivesSize += bytes.length;
                        // "m" is kept local; the server's archive time replaces it via
                        // updateStorageTime on success.
                        if (!entry.getKey().equals("m")) {
                            if (!ArchiveKeyFilter.isExcluded(entry.getKey())) {
                                byteArchives.put(entry.getKey(), ByteString.copyFrom(GzipCodec.gzip(bytes)));
                            }
                        } else {
                            if (DLog.isDebug()) {
                                DLog.d("[Acme_Storage] 当存档的 m key不参与存档更新");
                            }
                        }
                        // Marks every processed key as in flight, including ones not sent.
                        gameStorage.updateArchiveState(entry.getKey(), "2");
                    } catch (Exception e) {
                        // A failing entry is logged and the remaining entries are still processed.
                        DLog.e(e);
                    }
                }
            }
        } else {
            if (DLog.isDebug()) {
                DLog.e("[Acme_Storage] http save Failed, CloudArchive is closed");
            }
            if (callback == null) return;
            callback.onSavedFailed(8801, "Failed, CloudArchive is closed");
        }
    }

    /**
     * Changes the in-memory flag and persists it, so a later init restores the same value.
     */
    public static void setEnabled(boolean _enabled) {
        enabled = _enabled;
        ArchiveSyncPrefs.saveEnabled(_enabled);
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Formats storage for logging as one "[K] -> key [V] -> value" line per entry, skipping empty
     * keys and keys ending in "_modtime". A null storage or map gives an empty string. Example:
     * entries lv=3 and lv_modtime=5 yield "[K] -> lv [V] -> 3\n". Line order follows the map's
     * iteration order.
     */
    public static String buildArchiveDump(GameStorage local) {
        StringBuffer locBuffer = new StringBuffer();
        if (null != local) {
            Map<String, String> localMap = local.getAllArchives();
            if (null != localMap) {
                for (Map.Entry<String, String> entry : localMap.entrySet()) {
                    String key = entry.getKey();
                    if (TextUtils.isEmpty(key) || key.endsWith("_modtime")) {
                        continue;
                    }
                    String value = entry.getValue();
                    locBuffer.append("[K] -> " + key + " ");
                    locBuffer.append("[V] -> " + value + "\n");
                }
            }
        }
        return locBuffer.toString();
    }
}
