package io.bidmachine.util;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.zenratra.utils.LogUtils;
import com.ralvalor.unity.game.androidsupport.GameApplication;

import analytics.AppSession;
import analytics2.AnalyticsUploader;
import analytics2.DataDbHelper;
import app.brirezo.EasUtils;
import app.core.ListenerRegistry;
import app.core.ResultCallback;
import app.core.SdkHelper;
import app.core.TimeManager;
import http.StatusListener;

import java.math.BigDecimal;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Merged holder of the analytics code; a chooses the role:
 * 0 the V5 event store (n_2.j): b is the DataDbHelper of easpro_data_five, tables user and event;
 * 5 the answer to a V5 upload: b is the AnalyticsUploader, c the body sent;
 * 6 the answer to a fid request: b is the app id, c the ResultCallback;
 * 8 a list node: c is the value, d the next node;
 * 11, 12 the answer to a purchase result request of a PurchaseManager (11) or a PurchaseSyncService
 * (12): b is that owner, c the PurchaseRecord, d the request token;
 * 13 the callback of a link a BidMachine ad opens: b is the unified ad, c its callback.
 */
public final class n_2 implements ListenerRegistry, network.ResponseCallback {
    public final int a;
    public Object b;
    public Object c;
    public Object d;
    public static n_2 e;

    public n_2(int code) {
        this.a = code;
    }

    public n_2(int code, Object b, Object c) {
        this.a = code;
        this.b = b;
        this.c = c;
    }

    public n_2(String appId, ResultCallback callback) {
        this(6, appId, callback);
    }

    public n_2(io.bidmachine.unified.f ad, io.bidmachine.iab.utils.n_2 callback) {
        this(13, ad, callback);
    }

    public n_2(Object owner, purchase.sync.PurchaseRecord record, String requestToken, int code) {
        this(code, owner, record);
        this.d = requestToken;
    }

    /**
     * The one event store of the process, created on first use.
     */
    public static synchronized n_2 j(GameApplication app) {
        if (e == null) {
            e = new n_2(0, new DataDbHelper(app), null);
        }
        return e;
    }

    /**
     * A number in plain notation without trailing zeros, e.g. "4.50" gives "4.5" and "1E+3" gives
     * "1000". Text that is no number counts as "0".
     */
    public static String n(String number) {
        try {
            return new BigDecimal(number.trim()).stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            return "0";
        }
    }

    private static String table(String name) {
        return "user".equals(name) ? "user" : "event";
    }

    /**
     * Stores one row in the table of its type ("user" or "event").
     */
    public synchronized void add(String type, JSONObject json) {
        SQLiteDatabase db = ((DataDbHelper) this.b).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("creattime", TimeManager.getInstance().currentTimeMillis());
        values.put("__data", json.toString());
        db.insert(table(type), null, values);
    }

    /**
     * The number of stored events.
     */
    public synchronized int size() {
        return (int) DatabaseUtils.queryNumEntries(((DataDbHelper) this.b).getReadableDatabase(), "event");
    }

    /**
     * The stack trace trimmer role of the Crashlytics branch of crashlytics.internal.common.u: the
     * frames are kept as they are.
     */
    public StackTraceElement[] g(StackTraceElement[] frames) {
        return frames;
    }

    /**
     * Takes out the oldest rows of a table, at most limit of them (all when limit is 0 or less),
     * and returns their JSON. The caller keeps the batch until it is sent.
     */
    public synchronized JSONArray f(int limit, String type) {
        return takeRows(((DataDbHelper) this.b).getWritableDatabase(), table(type), limit);
    }

    /**
     * Takes out the oldest rows of a table, at most limit of them (all when limit is 0 or less),
     * and returns their JSON; also the V3 store's read.
     */
    public static JSONArray takeRows(SQLiteDatabase db, String table, int limit) {
        JSONArray rows = new JSONArray();
        long lastId = -1L;
        Cursor cursor = db.query(table, new String[]{"__id", "__data"}, null, null, null, null, "__id ASC",
                limit > 0 ? String.valueOf(limit) : null);
        try {
            while (cursor.moveToNext()) {
                lastId = cursor.getLong(0);
                try {
                    rows.put(new JSONObject(cursor.getString(1)));
                } catch (Exception e) {
                    LogUtils.e("bad row in " + table + " " + lastId + ": " + e.getMessage());
                }
            }
        } finally {
            cursor.close();
        }
        if (lastId >= 0) {
            db.delete(table, "__id <= ?", new String[]{String.valueOf(lastId)});
        }
        return rows;
    }

    /**
     * Deletes the rows of both tables stored before time (epoch milliseconds).
     */
    public synchronized void deleteEventsBefore(long time) {
        SQLiteDatabase db = ((DataDbHelper) this.b).getWritableDatabase();
        String[] args = {String.valueOf(time)};
        db.delete("user", "creattime < ?", args);
        db.delete("event", "creattime < ?", args);
    }

    @Override
    public void notifySuccess(StatusListener response) {
        switch (this.a) {
            case 5: {
                // The body ends with "<count>::<success md>::<md>#<data>": the batch's md becomes
                // the last success, and the batch and its failure count are dropped.
                String[] parts = ((String) this.c).split("::", 3);
                String md = parts[parts.length - 1].split("#")[0];
                LogUtils.d("sendData v5 success md:" + md);
                SdkHelper.cacheUtils.put("__sucessMd_yf", md);
                SdkHelper.cacheUtils.remove("data_cache_yf");
                SdkHelper.cacheUtils.remove("__cacheMd_yf");
                SdkHelper.cacheUtils.putInt("__requestsum_yf", 0);
                AnalyticsUploader.hasSend = true;
                return;
            }
            case 6: {
                // The answer is {"fid": ..., "bid": ...}; both are stored per app id.
                String appId = (String) this.b;
                ResultCallback callback = (ResultCallback) this.c;
                EasUtils.fidRequesting = false;
                String fid = null;
                try {
                    JSONObject json = new JSONObject(response.body);
                    fid = json.optString("fid");
                    String bid = json.optString("bid");
                    AppSession session = AppSession.getInstance(appId);
                    if (!TextUtils.isEmpty(bid)) {
                        SdkHelper.cacheUtils.put("__bid_" + appId, bid);
                        session.bid = bid;
                    }
                    if (!TextUtils.isEmpty(fid)) {
                        SdkHelper.cacheUtils.put("__fid_" + appId, fid);
                        session.fid = fid;
                    }
                } catch (Exception ex) {
                    LogUtils.e("fid answer error: " + ex.getMessage());
                }
                if (TextUtils.isEmpty(fid)) {
                    callback.onError("fid is empty: " + response.body);
                } else {
                    callback.onSucess(fid);
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void notifyFailure(StatusListener response) {
        String reason = response.error != null ? response.error : response.code + " " + response.body;
        switch (this.a) {
            case 5:
                LogUtils.e("sendData v5 failed: " + reason);
                AnalyticsUploader.sendCountAdd();
                AnalyticsUploader.hasSend = true;
                return;
            case 6:
                EasUtils.fidRequesting = false;
                ((ResultCallback) this.c).onError(reason);
                return;
            default:
                return;
        }
    }

    @Override
    public void onSuccess(com.facebook.appevents.f body) {
        switch (this.a) {
            case 11:
            case 12:
                purchase.sync.PurchaseResponse.onAnswer(this.b, (purchase.sync.PurchaseRecord) this.c, (String) this.d, body);
                return;
            default:
                return;
        }
    }

    @Override
    public void onError(java.io.IOException error) {
        switch (this.a) {
            case 11:
            case 12:
                purchase.sync.PurchaseResponse.onError(this.b, (purchase.sync.PurchaseRecord) this.c, (String) this.d);
                return;
            default:
                return;
        }
    }
}
