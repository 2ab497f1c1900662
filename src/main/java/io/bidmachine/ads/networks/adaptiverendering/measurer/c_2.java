package io.bidmachine.ads.networks.adaptiverendering.measurer;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.zenratra.utils.LogUtils;

import app.registration.RegistrationHolder;
import dbcache.DbCacheUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * Merged task of own code; d is the case code. 17: a write of the key-value cache: a is the cache
 * holder (RegistrationHolder kind 3: first the map, second the DbCacheUtil), b the key, c the
 * value. The pair goes into the map, then the whole map into row 1 of the "data" table.
 */
public final class c_2 implements Runnable {
    public final Object a;
    public final Object b;
    public final Object c;
    public final int d;

    public c_2(Object a, Object b, Object c, int code) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = code;
    }

    @Override
    public void run() {
        switch (this.d) {
            case 17: {
                RegistrationHolder holder = (RegistrationHolder) this.a;
                Map cache = (Map) holder.first;
                cache.put(this.b, this.c);
                SQLiteDatabase database = ((DbCacheUtil) holder.second).database;
                if (database == null) {
                    LogUtils.d("DBCachUtil database not open, " + this.b + " kept in memory");
                    return;
                }
                try {
                    ContentValues values = new ContentValues();
                    values.put("json", new JSONObject(cache).toString());
                    database.update("data", values, "id = ?", new String[]{"1"});
                } catch (Exception e) {
                    LogUtils.d("DBCachUtil save error " + e.getLocalizedMessage());
                }
                return;
            }
            case 14:
                // An on-demand crash report (b) sent through its queue (a), completing c.
                ((sender.ReportQueue) this.a).sendNow(this.b, (com.google.android.gms.tasks.TaskCompletionSource) this.c);
                return;
            default:
                return;
        }
    }
}
