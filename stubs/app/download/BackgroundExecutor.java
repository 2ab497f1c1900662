// Stand-in for a BidMachine SDK internal (not the real SDK): only the members this app calls.
package app.download;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

/** The executor background loads run on. */
public final class BackgroundExecutor {
    private BackgroundExecutor() {
    }

    public static Executor get() {
        return AsyncTask.THREAD_POOL_EXECUTOR;
    }
}
