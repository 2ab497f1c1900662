// Stand-in for a Firebase measurement SDK internal (not the real SDK): only the members this app calls.
package dispatch;

/** A task run after a delay; nothing is scheduled here. */
public class DelayedTask {
    public void schedule(long delayMillis) {
    }

    public void cancel() {
    }
}
