package holders;

import app.storage.DbManager;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The one shared DbManager, created with a use count of 0 when this class is first loaded.
 */
public abstract class ManagerHolder {
    public static final DbManager instance = create();

    private static DbManager create() {
        DbManager manager = new DbManager();
        manager.openCount = new AtomicInteger(0);
        return manager;
    }
}
