package com.ralvalor.unity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import threads.ThreadPoolHolder;

/** The game's side of a bridge callback in tests: keeps what it is told; await runs the main looper until then. */
public final class GameCallback implements AndroidCallback {
    public volatile String data;
    private volatile Integer type;

    @Override
    public void onComplete(String data, int type, String msg) {
        this.data = data;
        this.type = type;
    }

    /** The code the callback got, waiting up to 10 s. */
    public int await() throws InterruptedException {
        long until = System.currentTimeMillis() + 10_000;
        while (type == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("callback not called", type);
        return type;
    }

    /** Waits for the archive cache writes queued so far. */
    public static void drainStorage() throws Exception {
        ((ScheduledExecutorService) ThreadPoolHolder.executor.c).submit(() -> { }).get(5, TimeUnit.SECONDS);
    }
}
