// Stand-in for a Google measurement SDK internal (not the real SDK): only the members SwitchTask uses.
package measurement;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The measurement worker thread. */
public class Scheduler {
    private final ExecutorService worker = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "measurement-worker");
        thread.setDaemon(true);
        return thread;
    });

    /** This stand-in checks nothing. */
    public void checkOnWorkerThread() {
    }

    /** Runs the task later on the worker thread. */
    public void post(Runnable task) {
        worker.execute(task);
    }
}
