package purchase.sync;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The purchase sync timer that UnityActivity starts outlives a test's app, and Robolectric gives
 * each test new databases; tests stop it after each test, once its running tick is done, so the
 * next test's app starts its own.
 */
public final class SyncTimer {

    private SyncTimer() {
    }

    public static void stop() throws InterruptedException {
        Timer timer = PurchaseSyncService.instance.timer;
        if (timer == null) {
            return;
        }
        CountDownLatch idle = new CountDownLatch(1);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                idle.countDown();
            }
        }, 0L);
        idle.await(30, TimeUnit.SECONDS);
        timer.cancel();
        PurchaseSyncService.instance.timer = null;
    }
}
