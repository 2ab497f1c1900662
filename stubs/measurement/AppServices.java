// Stand-in for a Google measurement SDK internal (not the real SDK): only the members SwitchTask uses.
package measurement;

import android.content.Context;
import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicInteger;

/** The measurement components of one app, and the checks run before a component is used. */
public class AppServices {
    public Context context;
    public MeasurementLogger logger;
    public Scheduler scheduler;
    public PersistedState persistedState;
    public MeasurementUtils utils;
    public MeasurementConfig config;
    public SessionManager sessionManager;
    public ServiceClient serviceClient;
    public DeviceEnvironment environment;
    public AppIdentity identity;
    public EventStore eventStore;
    public UploadScheduler uploadScheduler;
    public AnalyticsFrontend frontend;
    public final Clock clock = new Clock();
    public String appIdOverride;
    public String origin;
    public String resourcePackageName;
    public int expectedComponents;
    public final AtomicInteger initializedComponents = new AtomicInteger();
    public boolean started;
    public long startTimeMillis;

    /** This stand-in checks nothing. */
    public static void requireStarted(Object component) {
    }

    /** This stand-in checks nothing. */
    public static void requireReady(Object component) {
    }

    /** This stand-in checks nothing. */
    public static void requireModule(Object component) {
    }

    /** This stand-in checks nothing. */
    public static void requirePresent(Object component) {
    }

    public AppIdentity getIdentity() {
        return identity;
    }

    public EventStore getDataStore() {
        return eventStore;
    }

    public ServiceClient getServiceClient() {
        return serviceClient;
    }

    public boolean canUpload() {
        return false;
    }

    public boolean isEnabled() {
        return false;
    }

    public String getPresetAdMobAppId() {
        return null;
    }

    /** 0 means collection enabled. */
    public int getMeasurementState() {
        return 0;
    }

    /** Wall and boot clocks of the device. */
    public static final class Clock {
        public long currentTimeMillis() {
            return System.currentTimeMillis();
        }

        public long elapsedRealtime() {
            return SystemClock.elapsedRealtime();
        }
    }
}
