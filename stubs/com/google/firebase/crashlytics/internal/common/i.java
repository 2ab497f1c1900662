// Stand-in for the Firebase Crashlytics class (not the real SDK): only the members this app calls.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.concurrent.Callable;

/** The crash-time handling step of a controller. */
public class i implements Callable<Task<Void>> {
    public final CrashlyticsController f;
    /** Whether only the current session's reports are sent. */
    public final boolean e;

    public i(CrashlyticsController f, boolean e) {
        this.f = f;
        this.e = e;
    }

    @Override
    public Task<Void> call() {
        return Tasks.forResult(null);
    }
}
