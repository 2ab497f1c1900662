// Stand-in for a Google measurement SDK internal (not the real SDK): only the members SwitchTask uses.
package measurement;

/** A task run once after it is scheduled; 0 means not scheduled. */
public class DelayedTask {
    public long scheduledTime;

    public void execute() {
    }
}
