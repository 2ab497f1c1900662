package dbcache;

import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * The key-value cache kept in the one-row "data" table of easpro_data_five (row id 1 holds all
 * pairs as one JSON object). cache mirrors that row in memory; database is opened, and cache
 * filled, by CacheLoadTask on executor. RegistrationHolder.getInstance wraps it for
 * getCachedValue and putCachedValue.
 */
public final class DbCacheUtil {
    public ConcurrentHashMap cache;
    public SQLiteDatabase database;
    public Executor executor;
    public static DbCacheUtil instance;
}
