// Stand-in for a Firebase measurement SDK internal (not the real SDK): only the members this app calls.
package dispatch;

/** The app went to the background at the given times. */
public final class BackgroundEvent {
    public final Owner owner;
    public final long timestampMillis;
    public final long elapsedMillis;

    public BackgroundEvent(Owner owner, long timestampMillis, long elapsedMillis) {
        this.owner = owner;
        this.timestampMillis = timestampMillis;
        this.elapsedMillis = elapsedMillis;
    }

    /** Holds the lifecycle tracker the event goes to. */
    public static final class Owner {
        public Object tracker;
    }
}
