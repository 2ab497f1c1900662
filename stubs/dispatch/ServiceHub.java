// Stand-in for a Firebase measurement SDK internal (not the real SDK): only the members this app calls.
package dispatch;

import app.dispatch.PlayStoreVersionChecker;

import com.google.android.gms.common.util.Clock;

import java.util.concurrent.atomic.AtomicBoolean;

/** The upload controller and its components. */
public final class ServiceHub {
    public AppServices appServices;
    public HubCallbacks callbacks;
    public PlayStoreVersionChecker playStoreChecker;
    public AppSettingsStore settingsStore;
    public HubPreferences preferences;
    public ConfigComponent configComponent;
    public HubComponent hubComponent;
    public UploadComponent uploadComponent;
    public UploadTrigger uploadTrigger;
    public int componentsInitialized;
    public int componentsTotal;
    public final AtomicBoolean initialized = new AtomicBoolean();
    private final Registry registry = new Registry();
    private final Scheduler scheduler = new Scheduler();
    private final DiagnosticLogger logger = new DiagnosticLogger();

    public static void checkComponent(Object component) {
    }

    public Scheduler getScheduler() {
        return scheduler;
    }

    public Registry getRegistry() {
        return registry;
    }

    public DiagnosticLogger getLogger() {
        return logger;
    }

    public Clock getClock() {
        return System::currentTimeMillis;
    }

    public void scheduleUpload() {
    }

    /** Where the hub's callbacks are registered. */
    public static final class Registry {
        public HubCallbacks callbacks;
    }
}
