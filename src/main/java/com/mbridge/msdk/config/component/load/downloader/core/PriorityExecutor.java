/*
 * Runs download jobs on a thread pool whose PriorityBlockingQueue orders the waiting tasks. submit
 * wraps each DownloadJob in a PriorityTask and returns that task as the Future. Because the queue
 * is unbounded, the pool stays at poolSize threads, so the doubled maximum and the keep-alive time
 * do not come into play.
 */
package com.mbridge.msdk.config.component.load.downloader.core;

import java.util.concurrent.Future;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PriorityExecutor extends ThreadPoolExecutor implements AutoCloseable {
    public PriorityExecutor(int poolSize, ThreadFactory factory, RejectedExecutionHandler handler) {
        super(poolSize, poolSize * 2, 15, TimeUnit.MICROSECONDS, new PriorityBlockingQueue(), factory, handler);
    }

    @Override // java.util.concurrent.AbstractExecutorService
    public Future<?> submit(Runnable command) {
        // Only DownloadJob commands are accepted; any other Runnable fails this cast with
        // ClassCastException.
        PriorityTask priorityTask = new PriorityTask((DownloadJob) command);
        execute(priorityTask);
        return priorityTask;
    }

    @Override
    public final void close() {
        com.google.android.gms.internal.ads.h.y(this);
    }
}
