package foreground;

import java.util.ArrayList;
import java.util.List;

/**
 * Counts started activities and tells the listeners when the count falls back to 0. Changes to
 * listeners are made while holding the list's lock.
 */
public class ForegroundTracker {
    public final List<ForeToBackgroundListener> listeners = new ArrayList<>();
    public int startedCount;

    public synchronized void onActivityStarted() {
        startedCount++;
    }

    public void onActivityStopped() {
        boolean toBackground;
        synchronized (this) {
            if (startedCount > 0) {
                startedCount--;
            }
            toBackground = startedCount == 0;
        }
        if (!toBackground) {
            return;
        }
        List<ForeToBackgroundListener> copy;
        synchronized (listeners) {
            copy = new ArrayList<>(listeners);
        }
        for (ForeToBackgroundListener listener : copy) {
            listener.foreToBackground();
        }
    }
}
