// Stand-in for a Google measurement SDK internal (not the real SDK): only the members SwitchTask uses.
package measurement;

/** A component that owns a scheduler. */
public class ServiceComponent {
    public final Scheduler scheduler = new Scheduler();

    public void ensureInitialized() {
    }

    public Scheduler getScheduler() {
        return scheduler;
    }
}
