// Stand-in for a Google measurement SDK internal (not the real SDK): only the members SwitchTask uses.
package measurement;

/** One trigger URI being registered for a frontend. */
public class TriggerRegistration {
    public Object frontend;
    public Object trigger;

    public void fail(Throwable cause) {
    }

    public void complete() {
    }
}
