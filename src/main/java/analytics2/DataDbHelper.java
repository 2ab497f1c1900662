/*
 * Sets up the local SQLite store for analytics records. On first creation it builds the user and
 * event tables with the same layout (auto-increment id, integer creation time, non-null text
 * payload), then a data table seeded with one row. Upgrading to version 2 adds only that data
 * table and its seed row. The constructor also records the database file path and picks a size
 * limit from system properties.
 */
package analytics2;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenratra.sdk.dataacqu.SystemProps;
import com.zenratra.utils.LogUtils;
import com.ralvalor.unity.game.androidsupport.GameApplication;

import java.io.File;

public final class DataDbHelper extends SQLiteOpenHelper {

    static final String TABLE_USER = "user";
    static final String TABLE_EVENT = "event";

    static final String COLUMN_ID = "__id";
    static final String COLUMN_CREAT_TIME = "creattime";
    static final String COLUMN_DATA = "__data";

    static final String DATABASE_NAME = "easpro_data_five";
    /**
     * onUpgrade compares against this value, so a database created at version 1 gets the data
     * table on upgrade, while a new database gets it from onCreate.
     */
    private static final int DATABASE_VERSION = 2;

    public final File databaseFile;
    public final int minDatabaseLimit;


    public DataDbHelper(GameApplication context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        databaseFile = context.getDatabasePath(DATABASE_NAME);
        // A nonzero test limit overrides the regular minimum limit. A test value of zero leaves
        // the regular one in force.
        if (SystemProps.mMinimumDatabaseLimitTest == 0) {
            minDatabaseLimit = SystemProps.mMinimumDatabaseLimit;
        } else {
            minDatabaseLimit = SystemProps.mMinimumDatabaseLimitTest;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ").append(TABLE_USER).append(" (");
        sb.append(COLUMN_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
        sb.append(COLUMN_CREAT_TIME).append(" INTEGER NOT NULL, ");
        // The empty-string default lets an insert leave out the payload without breaking NOT NULL.
        sb.append(COLUMN_DATA).append(" TEXT NOT NULL DEFAULT ''");
        sb.append(')');
        db.execSQL(sb.toString());

        sb = new StringBuilder();
        sb.append("CREATE TABLE ").append(TABLE_EVENT).append(" (");
        sb.append(COLUMN_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
        sb.append(COLUMN_CREAT_TIME).append(" INTEGER NOT NULL, ");
        sb.append(COLUMN_DATA).append(" TEXT NOT NULL DEFAULT ''");
        sb.append(')');
        db.execSQL(sb.toString());

        // The data table starts with exactly one row, id 1 with empty json.
        db.execSQL("create table data(id integer primary key,json text)");
        db.execSQL("insert into data values(?,?)", new String[]{"1", ""});
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only the target version is checked, so any upgrade that ends at version 2 runs the
        // create and seed statements, whatever oldVersion is.
        if (newVersion == DATABASE_VERSION) {
            LogUtils.d("DBCachUtil onCreate 开始创建data表格 插入一条数据");
            db.execSQL("create table data(id integer primary key,json text)");
            db.execSQL("insert into data values(?,?)", new String[]{"1", ""});
        }
    }
}
