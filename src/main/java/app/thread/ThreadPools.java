package app.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The pool the online-parameter and A/B test requests are submitted to.
 */
public final class ThreadPools {
    public static final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "ConfigRequest");
        thread.setDaemon(true);
        return thread;
    });

    private ThreadPools() {
    }
}
