// Stand-in for the Firebase Crashlytics class (not the real SDK): only the members this app calls.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers;

public class CrashlyticsController {
    /** The report coordinator (the app's own class u in this package). */
    public u m;
    public CrashlyticsWorkers e;
    /** Completed once the unsent reports are handed off. */
    public final TaskCompletionSource<Void> r = new TaskCompletionSource<>();

    /** The step before sending reports; there is nothing to wait for here. */
    public static Task<Void> a(CrashlyticsController controller) {
        return Tasks.forResult(null);
    }
}
