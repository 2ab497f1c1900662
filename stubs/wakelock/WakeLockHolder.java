// Stand-in for the Google Play services wake lock internal (not the real SDK): only the members this app calls.
package wakelock;

/** A counted wake lock; never acquired here. */
public final class WakeLockHolder {
    public final Object lock = new Object();
    public final String tag;
    public int count;

    public WakeLockHolder(String tag) {
        this.tag = tag;
    }

    public boolean isHeld() {
        return count > 0;
    }

    public void clearReferences() {
    }

    public void release() {
        if (count > 0) {
            count--;
        }
    }
}
