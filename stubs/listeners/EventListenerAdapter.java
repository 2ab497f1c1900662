// Stand-in for a Firebase analytics connector internal (not the real SDK): only the members this app calls.
package listeners;

/** The measurement event listener registered for a connector listener. */
public final class EventListenerAdapter {
    public final Object owner;
    public final int kind;

    public EventListenerAdapter(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
