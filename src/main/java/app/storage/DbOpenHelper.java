/*
 * Creates and upgrades the tables for one of three schemas, chosen by the schemaId given at
 * construction. onCreate runs when the database file is first made, and onUpgrade runs when the
 * constructor's version exceeds the stored one. baseContext is read by DbHolder's static
 * initializer, and applicationContext is filled in by DbManager.getInstance().
 */
package app.storage;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DbOpenHelper extends SQLiteOpenHelper {
    /**
     * DbHolder's static initializer reads this once, so a value set afterwards never reaches that
     * helper.
     */
    public static Context baseContext;
    public static Context applicationContext;
    // 0：校验订单表  1：云控表  其他：用户与事件表
    public final int schemaId;

    public DbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory cursorFactory, int version, int schemaId) {
        super(context, name, cursorFactory, version);
        this.schemaId = schemaId;
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onCreate(SQLiteDatabase db) {
        switch (this.schemaId) {
            case 0:
                try {
                    // __creattime and the status columns are NOT NULL, so every insert must supply
                    // them, as insertOrder() does.
                    db.execSQL("CREATE TABLE verorder_table (__id INTEGER PRIMARY KEY AUTOINCREMENT,__orderid TEXT, __purchasetoken TEXT, __creattime INTEGER NOT NULL, __ver_status INTEGER NOT NULL,  __state INTEGER NOT NULL,  __purchaseState INTEGER NOT NULL,  __skutype TEXT,  __purchase TEXT )");
                    return;
                } catch (SQLException e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                try {
                    // Only this branch uses IF NOT EXISTS. Every column besides id is TEXT, so
                    // timestamps compare as strings.
                    db.execSQL("create table if not exists __cc(id INTEGER primary key autoincrement, __ts TEXT, __c TEXT, __a TEXT)");
                    return;
                } catch (SQLException e) {
                    e.printStackTrace();
                    return;
                }
            default:
                db.execSQL("CREATE TABLE user (__id INTEGER PRIMARY KEY AUTOINCREMENT,__data TEXT NOT NULL DEFAULT '')");
                db.execSQL("CREATE TABLE event (__id INTEGER PRIMARY KEY AUTOINCREMENT,__data TEXT NOT NULL DEFAULT '')");
                return;
        }
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (this.schemaId) {
            case 0:
                // Upgrading schema 0 drops the order table with any unverified orders and
                // recreates it empty.
                db.execSQL("DROP TABLE IF EXISTS verorder_table");
                db.execSQL("CREATE TABLE verorder_table (__id INTEGER PRIMARY KEY AUTOINCREMENT,__orderid TEXT, __purchasetoken TEXT, __creattime INTEGER NOT NULL, __ver_status INTEGER NOT NULL,  __state INTEGER NOT NULL,  __purchaseState INTEGER NOT NULL,  __skutype TEXT,  __purchase TEXT )");
                return;
            case 1:
                // The config table and its rows are kept unchanged on upgrade.
                return;
            default:
                db.execSQL("DROP TABLE IF EXISTS user");
                db.execSQL("CREATE TABLE user (__id INTEGER PRIMARY KEY AUTOINCREMENT,__data TEXT NOT NULL DEFAULT '')");
                db.execSQL("DROP TABLE IF EXISTS event");
                db.execSQL("CREATE TABLE event (__id INTEGER PRIMARY KEY AUTOINCREMENT,__data TEXT NOT NULL DEFAULT '')");
                return;
        }
    }
}
