package holders;

import app.storage.DbOpenHelper;

/**
 * The helper of the cloud-config database (schema 1, the __cc table). DbOpenHelper.applicationContext
 * is read when this class initializes, so DbManager.getInstance sets it first.
 */
public abstract class HelperHolder {
    public static final DbOpenHelper helper = new DbOpenHelper(DbOpenHelper.applicationContext, "yf_cconfig", null, 1, 1);
}
