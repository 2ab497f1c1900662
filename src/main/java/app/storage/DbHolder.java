/*
 * Builds, on first use of this class, one shared helper with schema 0, which creates the order
 * table.
 */
package app.storage;

public abstract class DbHolder {
    public static final DbOpenHelper instance = new DbOpenHelper(DbOpenHelper.baseContext, "yifan_gp_ver", null, 1, 0);
}
