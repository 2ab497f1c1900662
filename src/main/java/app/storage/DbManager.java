/*
 * Stores purchase orders awaiting verification and timestamped cloud-config rows in SQLite,
 * through two helpers that share one open counter. Order methods pair openDatabase() with
 * releaseDatabase(). Config methods call openDatabaseWithContext(), work inside a transaction on
 * the database field, and finish with endTransaction() and then closeDatabase(). insertOrder()
 * writes an order with __ver_status 0, getUnverifiedOrder() reads such rows oldest first, and
 * updateOrderStatus() sets 1 to take a row out of that queue. Config rows carry an __a flag of "1"
 * (active) or "0", which activateConfig() and deactivateOtherConfigs() flip; deleteExtraConfigs()
 * prunes inactive timestamps beyond the newest five.
 */
package app.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.text.TextUtils;

import com.facebook.appevents.k;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

import holders.HelperHolder;
import holders.ManagerHolder;
import cloudconfig.CloudConfig;
import purchase.sync.PurchaseRecord;

public final class DbManager {
    /**
     * Set only by openDatabaseWithContext() and closed only by closeDatabase(); the config methods
     * read it directly right after opening.
     */
    public SQLiteDatabase database;
    /**
     * Each open adds one and each release or close subtracts one. Only the call that brings the
     * count to zero closes a connection, so two overlapping opens need both ends before the close
     * happens.
     */
    public AtomicInteger openCount;

    /**
     * openDatabase() opens through this helper. openDatabaseWithContext() opens through appHelper.
     * Both share the counter; the database field holds appHelper's database.
     */
    public static DbOpenHelper helper;
    public static DbOpenHelper appHelper;


    /**
     * Records the application context only the first time a non-null context arrives, but
     * refreshes appHelper from HelperHolder on every non-null call. A null context skips both and
     * just returns the shared ManagerHolder instance.
     */
    public static DbManager getInstance(Context context) {
        if (context != null) {
            if (DbOpenHelper.applicationContext == null) {
                DbOpenHelper.applicationContext = context.getApplicationContext();
            }
            appHelper = HelperHolder.helper;
        }

        return ManagerHolder.instance;
    }

    /**
     * Counts the opener and returns the order database, whatever else is open (the helper keeps
     * one connection and reopens it once closed).
     */
    public synchronized SQLiteDatabase openDatabase() {
        //以原子方式将当前值加 1。返回更新后的值
        openCount.incrementAndGet();
        return helper.getWritableDatabase();
    }

    /**
     * Pairs with openDatabase(). It closes the order helper's connection only when this decrement
     * reaches zero, so while a config operation still holds a count the order connection stays
     * open. Exceptions from the close are swallowed.
     */
    public synchronized void releaseDatabase() {
        try {
            //以原子方式将当前值减 1。返回更新后的值。
            if (openCount.decrementAndGet() == 0) {
                helper.getWritableDatabase().close();
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    /**
     * Pairs with openDatabaseWithContext() and closes the database field's connection only on
     * reaching zero. Any Throwable, including one from a null field, is caught and printed.
     */
    public synchronized void closeDatabase() {
        try {
            //以原子方式将当前值减 1。返回更新后的值。
            if (openCount.decrementAndGet() != 0) {
                return;
            } else {
                database.close();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 插入准备校验的订单
     */
    public boolean insertOrder(String orderNo, long penddingTime, PurchaseRecord ccPurchaseInfo) {
        // penddingTime becomes __creattime and so decides the row's place in
        // getUnverifiedOrder()'s oldest-first queue. True means the insert call ran without
        // throwing; any exception gives false.
        try {
            SQLiteDatabase db = openDatabase();
            String orderPurchaseToken = ccPurchaseInfo.purchaseToken;
            // The whole record is also kept as JSON in __purchase, and the token, state and type
            // columns repeat some of its fields.
            String purchaseInfo = toJsonString(ccPurchaseInfo);
            int orderStatus = ccPurchaseInfo.status;
            int purchaseState = ccPurchaseInfo.verifyResult;
            ContentValues contentValues = new ContentValues();
            contentValues.put("__creattime", penddingTime);
            contentValues.put("__ver_status", 0);
            contentValues.put("__orderid", orderNo);
            contentValues.put("__state", orderStatus);
            contentValues.put("__purchasetoken", orderPurchaseToken);
            contentValues.put("__skutype", ccPurchaseInfo.productType);
            contentValues.put("__purchaseState", purchaseState);
            contentValues.put("__purchase", purchaseInfo);
            db.insert("verorder_table", null, contentValues);
            releaseDatabase();
            return true;
        } catch (Exception e) {
            e.getMessage();
        }
        return false;
    }


    /**
     * Several keys take fields of other names: PurchaseState from verifyResult, PurchaseType from
     * sequence, ConsumptionState from retryCount and AutoRenewing from consumed; SubPaymentState
     * and BillingResponse are fixed at 0. With org.json a null value removes the key, so null
     * fields are absent rather than null. If a put throws, the keys added so far are still
     * returned.
     */
    public static String toJsonString(PurchaseRecord purchaseInfo) {
        JSONObject purchaseJsonObject = new JSONObject();
        try {
            purchaseJsonObject.put("ProductId", purchaseInfo.productId);
            purchaseJsonObject.put("PurchaseState", purchaseInfo.verifyResult);
            purchaseJsonObject.put("PurchaseTime", purchaseInfo.purchaseTime);
            purchaseJsonObject.put("PurchaseToken", purchaseInfo.purchaseToken);
            purchaseJsonObject.put("PurchaseType", purchaseInfo.sequence);
            purchaseJsonObject.put("OrderId", purchaseInfo.orderId);
            purchaseJsonObject.put("ExpiryTimeMillis", purchaseInfo.expireTime);
            purchaseJsonObject.put("SubPaymentState", 0);
            purchaseJsonObject.put("ServerTimeMillis", purchaseInfo.lastCheckTime);
            purchaseJsonObject.put("StartTimeMillis", purchaseInfo.createdTime);
            purchaseJsonObject.put("PriceCurrencyCode", purchaseInfo.priceCurrencyCode);
            purchaseJsonObject.put("Price", purchaseInfo.price);
            purchaseJsonObject.put("ConsumptionState", purchaseInfo.retryCount);
            purchaseJsonObject.put("State", purchaseInfo.status);
            purchaseJsonObject.put("BillingResponse", 0);
            purchaseJsonObject.put("SkuType", purchaseInfo.productType);
            purchaseJsonObject.put("PackageName", purchaseInfo.packageName);
            purchaseJsonObject.put("LocalTime", purchaseInfo.localTime);
            purchaseJsonObject.put("Notes", purchaseInfo.expandInfo);
            purchaseJsonObject.put("PriceAmountMicros", purchaseInfo.priceAmountMicros);
            purchaseJsonObject.put("RequestToken", purchaseInfo.requestToken);
            purchaseJsonObject.put("ResultTime", purchaseInfo.updatedTime);
            purchaseJsonObject.put("AutoRenewing", purchaseInfo.consumed);
            purchaseJsonObject.put("MmpCondition", purchaseInfo.mmpCondition);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return purchaseJsonObject.toString();
    }

    /**
     * Updates every row with this order id, refreshing state, token, purchase state and JSON;
     * __creattime and __skutype keep their inserted values. If no row matches it still returns
     * true, and only an exception gives false.
     */
    public boolean updateOrderStatus(String orderId, PurchaseRecord ccPurchaseInfo) {
        try {
            String orderPurchaseToken = ccPurchaseInfo.purchaseToken;
            String purchaseInfo = toJsonString(ccPurchaseInfo);
            int orderStatus = ccPurchaseInfo.status;
            int purchaseState = ccPurchaseInfo.verifyResult;
            SQLiteDatabase db = openDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("__ver_status", 1);
            contentValues.put("__state", orderStatus);
            contentValues.put("__purchasetoken", orderPurchaseToken);
            contentValues.put("__purchaseState", purchaseState);
            contentValues.put("__purchase", purchaseInfo);
            String whereClause = "__orderid=?";
            "updateVerStatus whereClause:".concat(String.valueOf(whereClause));
            // String.valueOf turns a null id into the text "null", so the bound argument is never
            // null.
            db.update("verorder_table", contentValues, whereClause, new String[]{String.valueOf(orderId)});
            releaseDatabase();
            return true;
        } catch (Exception e) {
            e.getMessage();
        }
        return false;
    }

    /**
     * The flag is set inside the read loop, so any returned row makes the result true; any failure
     * reads as false.
     */
    public boolean hasOrder(String orderNo) {
        try {
            SQLiteDatabase db = openDatabase();
            String whereClause = "__orderid=?";
            ("selectOneStartPucrchase whereClause:").concat(String.valueOf(whereClause));
            Cursor cursor = db.query("verorder_table", new String[]{"__orderid"}, whereClause,
                    new String[]{String.valueOf(orderNo)}, null, null, null, null);
            boolean tagExsit = false;
            if (null != cursor && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    tagExsit = true;
                    cursor.getString(cursor.getColumnIndex("__orderid"));
                }
            }
            // Closed before releaseDatabase(), which may close the connection this cursor reads
            // from.
            try {
                if (cursor != null) {
                    cursor.close();
                    cursor = null;
                }
            } catch (Exception e) {
                e.getLocalizedMessage();
            }
            releaseDatabase();
            return tagExsit;

        } catch (Exception e) {
            e.getLocalizedMessage();
        }
        return false;

    }

    /**
     * 获取pendingQueue 的前一条数据
     */
    public JSONObject getUnverifiedOrder() {
        // Returns the row with the smallest __creattime still at __ver_status 0 as JSON keyed by
        // the three column names. It returns null when nothing is pending or anything throws.
        // Example: pending rows created at 300 and 100 yield the 100 row, with __creattime
        // returned as the string "100".
        JSONObject jsonObject = null;
        try {
            SQLiteDatabase db = openDatabase();
            // SQLite's column affinity makes the quoted '0' compare equal to the integer 0 stored
            // by insertOrder().
            Cursor cursor = db.query("verorder_table", new String[]{"__orderid", "__purchase",
                            "__creattime"}, "__ver_status='0'", null, null,
                    null, "__creattime asc", String.valueOf(1));
            // With the limit of 1 this loop runs at most once.
            while (null != cursor && cursor.getCount() > 0 && cursor.moveToNext()) {
                String queryOrderId = cursor.getString(cursor.getColumnIndex("__orderid"));
                String queryPurchase = cursor.getString(cursor.getColumnIndex("__purchase"));
                String autoOBJ = cursor.getString(cursor.getColumnIndex("__creattime"));
                try {
                    jsonObject = new org.json.JSONObject();
                    jsonObject.putOpt("__creattime", autoOBJ);
                    jsonObject.putOpt("__orderid", queryOrderId);
                    jsonObject.putOpt("__purchase", queryPurchase);
                    jsonObject.toString();
                } catch (Exception e) {
                    e.getLocalizedMessage();
                }
            }
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                e.getLocalizedMessage();
            }
            releaseDatabase();
        } catch (Exception e) {
            e.getLocalizedMessage();
            return null;
        }
        return jsonObject;
    }


    /**
     * Same counting as openDatabase(), but it uses appHelper. Callers reach the connection through
     * the database field, so an order read in progress does not hand them the order database.
     */
    public synchronized void openDatabaseWithContext() {
        //以原子方式将当前值加 1。返回更新后的值
        openCount.incrementAndGet();
        database = appHelper.getWritableDatabase();
    }

    /**
     * Sets __a to "0" on every active timestamp except the given one, inside one transaction.
     * Grouping by __ts gives one row per timestamp, and empty timestamps are never collected.
     * Example: active "100" and "200" with argument "200" produce the clause __ts="100". A null
     * argument throws at the first non-empty timestamp, the Throwable handler drops it, and
     * nothing changes.
     */
    public void deactivateOtherConfigs(String timestamp) {
        ArrayList<CloudConfig> updateData;
        Cursor cursor = null;
        updateData = new ArrayList<>();
        try {
            openDatabaseWithContext();
            database.beginTransaction();
            cursor = database.rawQuery("select *  from __cc" + " where __a=\"1\"" + " group by __ts", null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String timeStamp = cursor.getString(cursor.getColumnIndex("__ts"));
                    String content = cursor.getString(cursor.getColumnIndex("__c"));
                    String active = cursor.getString(cursor.getColumnIndex("__a"));
                    cursor.getString(cursor.getColumnIndex("id"));
                    CloudConfig data = new CloudConfig();
                    data.controlList = content;
                    data.controlState = active;
                    data.timeStamp = timeStamp;
                    if (!TextUtils.isEmpty(timeStamp) && !timestamp.equals(timeStamp)) {
                        updateData.add(data);
                    }
                }
            }

            // The collected timestamps are joined with " or " and the last one has none: three
            // entries give __ts="a" or __ts="b" or __ts="c".
            int len = updateData.size();
            String whereClause = "";
            for (int i = 0; i < len; i++) {
                CloudConfig data = updateData.get(i);
                if (i != len - 1) {
                    whereClause += "__ts=\"" + data.timeStamp + "\"" + " or ";
                } else {
                    whereClause += "__ts=\"" + data.timeStamp + "\"";
                }
            }
            // With nothing to deactivate, the transaction is never marked successful and
            // endTransaction() rolls it back, which changes nothing because only a read ran.
            if (len > 0) {
                //更新云控
                String sql = "update  __cc" + " set __a=" + "\"0\"" + " where " + whereClause;
                k.f("YFRemoteConfig" + "[DbManager] updateOtherCloudConfigInfo : " + sql);
                database.execSQL(sql);
                database.setTransactionSuccessful();
            }
        } catch (SQLiteDatabaseCorruptException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        } finally {
            // The cursor closes first. endTransaction() then commits or rolls back depending on
            // setTransactionSuccessful(), and closeDatabase() returns the count taken by
            // openDatabaseWithContext().
            if (null != cursor) {
                try {
                    cursor.close();
                } catch (Throwable e) {
                }
            }
            try {
                if (null != database) {
                    database.endTransaction();
                }
                closeDatabase();
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Marks every row with this timestamp as active. It returns false on corruption and on any
     * other failure.
     */
    public boolean activateConfig(String timeStamp) {
        try {
            openDatabaseWithContext();
            database.beginTransaction();

            // The timestamp is bound as a parameter; other active rows are untouched, and
            // deactivateOtherConfigs() is what clears them.
            String sql = "update  __cc" + " set __a=" + "\"1\"" + " where __ts=?";
            k.f("YFRemoteConfig" + "[DbManager] updateCloudConfigByTimestamp：" + String.valueOf(timeStamp));
            database.execSQL(sql, new Object[]{String.valueOf(timeStamp)});
            // The update commits only if this mark precedes endTransaction() in the finally block;
            // a throw before it rolls the update back.
            database.setTransactionSuccessful();
        } catch (SQLiteDatabaseCorruptException e) {
            e.printStackTrace();
            return false;
        } catch (Throwable e) {
            return false;
        } finally {
            try {
                if (null != database) {
                    database.endTransaction();
                }
            } catch (Throwable e) {
            }
            try {
                closeDatabase();
            } catch (Throwable e) {
            }
        }
        // Reached only when no catch returned; by then the finally block has ended the transaction
        // and released the count.
        return true;
    }

    /**
     * Reads inactive timestamps oldest first and deletes the first all - 5 of them. Example: seven
     * inactive rows give num 2, so index 0 gets a trailing " or " and index 1, equal to all - 5 -
     * 1, ends the clause: __ts="t0" or __ts="t1". With five or fewer rows num is not positive, and
     * nothing is deleted or committed.
     */
    public void deleteExtraConfigs() {
        k.f("YFRemoteConfig" + "[DbManager] deleteConfig ---");
        ArrayList<String> updateData;
        Cursor cursor = null;
        updateData = new ArrayList<>();
        String timeStamps = "";
        try {
            openDatabaseWithContext();
            database.beginTransaction();
            cursor = database.rawQuery("select *  from __cc" + " where __a=\"0\"" + " order by __ts asc", null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String timeStamp = cursor.getString(cursor.getColumnIndex("__ts"));
                    updateData.add(timeStamp);
                }
            }
            int all = updateData.size();  // 云控信息总数
            int num = all - 5;  // 要删除的云控信息数量
            if (num > 0) {
                for (int i = 0; i < num; i++) {
                    if (i != (all - 5 - 1)) {
                        timeStamps = timeStamps + "__ts=\"" + updateData.get(i) + "\"" + " or ";
                    } else {
                        timeStamps = timeStamps + "__ts=\"" + updateData.get(i) + "\"";
                    }
                }
                String sql = "delete from __cc" + " where " + timeStamps;
                k.f("YFRemoteConfig" + "[DbManager] deleteExtraCloudConfigInfo: " + sql);
                database.execSQL(sql);
                database.setTransactionSuccessful();
            }
        } catch (SQLiteDatabaseCorruptException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        } finally {
            if (null != cursor) {
                try {
                    cursor.close();
                } catch (Throwable e) {
                }
            }
            try {
                if (null != database) {
                    database.endTransaction();
                }
                closeDatabase();
            } catch (Throwable e) {
            }
        }
    }

    /**
     * 获取上一次激活的配置
     */
    public CloudConfig getRecentActiveConfig() {
        // Returns the first row of the grouped active query, or a new empty CloudConfig when no
        // row is active. Only corruption is caught; any other exception propagates after the
        // finally block has run.
        Cursor cursor = null;
        CloudConfig data = new CloudConfig();
        try {
            openDatabaseWithContext();
            database.beginTransaction();
            //是否激活 1：激活   0: 未激活
            cursor = database.rawQuery("select *  from __cc" + " where __a=\"1\"" + " group by __ts", null);
            if (cursor != null && cursor.moveToNext()) {
                String timeStamp = cursor.getString(cursor.getColumnIndex("__ts"));
                String content = cursor.getString(cursor.getColumnIndex("__c"));
                String active = cursor.getString(cursor.getColumnIndex("__a"));
                String id = cursor.getString(cursor.getColumnIndex("id"));
                k.f("YFRemoteConfig" + "[DbManager] selectRecentActiveOne" + "timeStamp = " + timeStamp + ", " +
                        "content = " + content + ", " + "active = " + active + ", " + "id = " + id + "\n");
                data = new CloudConfig();
                data.controlList = content;
                data.controlState = active;
                data.timeStamp = timeStamp;
            } else {
                // Only this no-row branch marks the transaction successful. The found-row path
                // ends it unmarked, which rolls back a read with no effect, and this return still
                // passes through the finally block.
                database.setTransactionSuccessful();
                return data;
            }
        } catch (SQLiteDatabaseCorruptException e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                try {
                    cursor.close();
                } catch (Throwable e) {
                }
            }
            if (null != database) {
                database.endTransaction();
            }
            closeDatabase();
        }
        return data;
    }

    /**
     * Considers active and inactive rows alike and returns the one with the greatest __ts, or an
     * empty CloudConfig for an empty table. __ts is TEXT, so ordering is by string and "9" sorts
     * above "10". NULLs sort last in descending order, so the loop stops on the first row unless
     * every timestamp is NULL; then each row overwrites the fields and the last one remains.
     * Exceptions are not caught here.
     */
    public CloudConfig getLatestConfig() {
        k.f("YFRemoteConfig" + "[DbManager] getAllData---");
        CloudConfig data = new CloudConfig();
        Cursor cursor = null;
        openDatabaseWithContext();
        database.beginTransaction();
        cursor = database.rawQuery("select *  from __cc order by __ts desc", null);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                String timeStamp = cursor.getString(cursor.getColumnIndex("__ts"));
                String content = cursor.getString(cursor.getColumnIndex("__c"));
                String active = cursor.getString(cursor.getColumnIndex("__a"));
                String id = cursor.getString(cursor.getColumnIndex("id"));

                k.f("YFRemoteConfig" + "[DbManager] getLastestConfigInfo" + "timeStamp = " + timeStamp + ", " +
                        "content = " + content + ", " + "active = " + active + ", " + "id = " + id + "\n");
                data.controlList = content;
                data.controlState = active;
                data.timeStamp = timeStamp;
                if (timeStamp != null) {
                    break;
                }
            }
        } else {
            k.f("YFRemoteConfig" + "[DbManager] Not Get data");
        }

        if (cursor != null) {
            cursor.close();
        }
        if (null != database) {
            database.endTransaction();
        }
        closeDatabase();
        return data;
    }
}
