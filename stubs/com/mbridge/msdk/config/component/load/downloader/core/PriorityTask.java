// Stand-in for a Mintegral SDK class (not the real SDK): only the members the app calls.
package com.mbridge.msdk.config.component.load.downloader.core;

import java.util.concurrent.FutureTask;

/** A download job as a future the executor queue can order; the stand-in gives all jobs one priority. */
public class PriorityTask extends FutureTask<Object> implements Comparable<PriorityTask> {
    public PriorityTask(DownloadJob job) {
        super(job, null);
    }

    @Override
    public int compareTo(PriorityTask other) {
        return 0;
    }
}
