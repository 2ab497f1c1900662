package threads;

import io.bidmachine.rendering.internal.detector.brokencreative.b_2;

import java.util.concurrent.Executors;

/**
 * The app's background executor; StorageManager writes the archive cache on it. One daemon
 * thread, so cache writes run in order and never keep the process alive.
 */
public class ThreadPoolHolder {
    public static final b_2 executor = new b_2(Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "storage-worker");
        thread.setDaemon(true);
        return thread;
    }), 0);
}
