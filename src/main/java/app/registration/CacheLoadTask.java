package app.registration;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.zenratra.utils.LogUtils;
import com.ralvalor.unity.game.androidsupport.GameApplication;

import analytics2.DataDbHelper;
import dbcache.DbCacheUtil;
import io.bidmachine.util.n_2;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * Opens the shared easpro_data_five database for the cache and copies the JSON object stored in
 * row 1 of its "data" table into the cache map. An empty row leaves the map empty; a failure is
 * only logged.
 */
public final class CacheLoadTask implements Runnable {
    public final DbCacheUtil cacheUtil;
    public final GameApplication app;

    public CacheLoadTask(DbCacheUtil cacheUtil, GameApplication app) {
        this.cacheUtil = cacheUtil;
        this.app = app;
    }

    @Override
    public void run() {
        try {
            SQLiteDatabase database = ((DataDbHelper) n_2.j(app).b).getWritableDatabase();
            cacheUtil.database = database;
            Cursor cursor = database.rawQuery("SELECT json FROM data WHERE id = ?", new String[]{"1"});
            try {
                if (cursor.moveToFirst() && !TextUtils.isEmpty(cursor.getString(0))) {
                    JSONObject json = new JSONObject(cursor.getString(0));
                    Iterator<String> keys = json.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        cacheUtil.cache.put(key, json.optString(key));
                    }
                }
            } finally {
                cursor.close();
            }
            LogUtils.d("DBCachUtil loaded " + cacheUtil.cache.size() + " values");
        } catch (Exception e) {
            LogUtils.d("DBCachUtil load error " + e.getLocalizedMessage());
        }
    }
}
