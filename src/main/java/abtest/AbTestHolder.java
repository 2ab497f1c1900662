/*
 * Builds one shared ExperimentConfigManager when the class loads, giving it a ConcurrentHashMap
 * delegate before publishing it as store.
 */
package abtest;

import java.util.concurrent.ConcurrentHashMap;

import app.config.ExperimentConfigManager;

public abstract class AbTestHolder {
    public static final ExperimentConfigManager store;

    static {
        ExperimentConfigManager manager = new ExperimentConfigManager();
        manager.delegate = new ConcurrentHashMap<>();
        store = manager;
    }
}
