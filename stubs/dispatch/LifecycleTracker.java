// Stand-in for a Firebase measurement SDK internal (not the real SDK): only the members this app calls.
package dispatch;

/** Follows the app between foreground and background. */
public final class LifecycleTracker {
    public Object services;
    public boolean inBackground;
    public io.bidmachine.media3.exoplayer.source.y0_2 sessionTimer;

    public void assertWorkerThread() {
    }
}
