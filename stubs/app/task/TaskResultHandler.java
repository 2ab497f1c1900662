// Stand-in for an internal of Google Play services (not the real SDK): only the members the app calls.
package app.task;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskResultHandler {
    public final TaskCompletionSource source;

    public TaskResultHandler(TaskCompletionSource source) {
        this.source = source;
    }
}
