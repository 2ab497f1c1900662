// Stand-in for a Firebase measurement SDK internal (not the real SDK): only the members this app calls.
package dispatch;

import android.content.Context;

import app.dispatch.MeasurementSession;

import com.google.android.gms.common.util.Clock;

/** The measurement service's shared components. */
public final class AppServices {
    public Context context;
    public Clock clock;
    public Scheduler scheduler;
    public DiagnosticLogger logger;
    public PersistedConfig config;
    public MeasurementSession session;
    public MeasurementUtils utils;
    public AppStateManager stateManager;
    public DelayedTask uploadTask;
    public ServiceClient serviceClient;

    public ServiceClient getServiceClient() {
        return serviceClient;
    }

    public static void requireServiceInitialized(Object component) {
    }

    public static void requireInitialized(Object component) {
    }

    public static void requireComponentInitialized(Object component) {
    }

    public static void requireCreated(Object component) {
    }

    public static void checkInitialized(Object component) {
    }
}
