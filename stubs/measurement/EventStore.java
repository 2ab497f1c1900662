// Stand-in for a Google measurement SDK internal (not the real SDK): only the members SwitchTask uses.
package measurement;

/** The local store of measurement data. */
public class EventStore {
    public final Object b;

    public EventStore(AppServices services) {
        this.b = services;
    }

    public void initialize() {
    }

    /** Drops the stored data; this stand-in stores none. */
    public void reset() {
    }
}
