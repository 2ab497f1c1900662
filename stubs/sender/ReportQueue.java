// Stand-in for a Firebase Crashlytics SDK internal (not the real SDK): only the members crashlytics.internal.common.u uses.
package sender;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.OnDemandCounter;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import download.Transport;

/** Reports waiting to be sent; this stand-in's queue holds one on-demand report at a time. */
public class ReportQueue {
    public final Transport transport;
    public final int capacity = 1;
    public final ArrayBlockingQueue pending = new ArrayBlockingQueue<>(capacity);
    public final OnDemandCounter counter;
    public final Executor executor;

    public ReportQueue(Transport transport, Object settings, OnDemandCounter counter) {
        this.transport = transport;
        this.counter = counter;
        ExecutorService worker = Executors.newSingleThreadExecutor(task -> {
            Thread thread = new Thread(task, "report-queue");
            thread.setDaemon(true);
            return thread;
        });
        this.executor = worker;
    }

    public void onQueueFull() {
    }

    /** Sends the report now; with no transport to send to, the task completes with the report. */
    public void sendNow(Object report, TaskCompletionSource task) {
        task.trySetResult(report);
    }
}
