package app.executor;

import com.facebook.appevents.f;

import java.util.concurrent.Executors;

/**
 * The scheduler of the purchase result queries; its field b holds the ScheduledExecutorService.
 */
public final class ExecutorHolder {
    public static final f executor;

    static {
        f holder = new f();
        holder.b = Executors.newSingleThreadScheduledExecutor();
        executor = holder;
    }

    private ExecutorHolder() {
    }
}
