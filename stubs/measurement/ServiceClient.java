// Stand-in for a Google measurement SDK internal (not the real SDK): only the members SwitchTask uses.
package measurement;

import android.content.ComponentName;
import android.os.Bundle;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;

/** The client side of the measurement service; this stand-in is never connected. */
public class ServiceClient {
    public final Object b;
    public MeasurementService service;
    public ScheduledExecutorService retryExecutor;

    public ServiceClient(AppServices services) {
        this.b = services;
    }

    public static void onDisconnected(ServiceClient client, ComponentName name) {
        client.service = null;
    }

    public void initialize() {
    }

    public void markActive() {
    }

    public void handleConnectionFailure() {
    }

    public void checkOnWorkerThread() {
    }

    public void checkInitialized() {
    }

    /** Calls to the service are dropped: there is none. */
    public void enqueue(Runnable call) {
    }

    public boolean supportsDmaConsent() {
        return false;
    }

    public boolean isServiceReady() {
        return service != null;
    }

    public AppInfo getAppInfo(boolean withDetails) {
        return null;
    }

    public void resetAnalyticsData() {
    }

    public void disconnect() {
        service = null;
    }

    public void fetchAppInstanceId(AtomicReference result) {
    }

    public void sendDefaultParameters(Bundle parameters) {
    }
}
