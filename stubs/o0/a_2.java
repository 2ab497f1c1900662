// Stand-in for a Facebook SDK internal (not the real SDK): only the members this app calls.
package o0;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/** The periodic check: its executor (on a daemon thread) and the check it runs, which does nothing here. */
public final class a_2 {
    public static int a;
    public static final ScheduledExecutorService b = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task);
        thread.setDaemon(true);
        return thread;
    });
    public static final Runnable d = () -> {
    };
}
