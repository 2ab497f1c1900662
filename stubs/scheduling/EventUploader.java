// Stand-in for a Firebase Crashlytics SDK internal (not the real SDK): only the members crashlytics.internal.common.u uses.
package scheduling;

import android.content.Context;

import java.util.concurrent.Executor;

import backend.BackendRegistry;
import dispatch.TimeSource;
import download.WorkScheduler;
import store.EventStore;
import store.HealthMetrics;
import sync.SyncGuard;

/** Uploads stored events through their backends. */
public class EventUploader {
    public EventUploader(Context context, BackendRegistry backendRegistry, EventStore eventStore,
                         WorkScheduler workScheduler, Executor executor, SyncGuard syncGuard,
                         TimeSource wallClock, TimeSource uptimeClock, HealthMetrics healthMetrics) {
    }
}
