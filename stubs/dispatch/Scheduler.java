// Stand-in for a Firebase measurement SDK internal (not the real SDK): only the members this app calls.
package dispatch;

/** The measurement worker thread; posted tasks are dropped here. */
public final class Scheduler {
    public void assertWorkerThread() {
    }

    public void post(Runnable task) {
    }
}
