// Stand-in for a Google measurement SDK internal (not the real SDK): only the members SwitchTask uses.
package measurement;

/** A delayed task of the frontend, chosen by its code. */
public class FrontendTask extends DelayedTask {
    public final AnalyticsFrontend frontend;
    public final AppServices services;
    public final int code;

    public FrontendTask(AnalyticsFrontend frontend, AppServices services, int code) {
        this.frontend = frontend;
        this.services = services;
        this.code = code;
    }

    /** Marks the task as due after delay milliseconds; this stand-in never runs it. */
    public void schedule(long delay) {
        scheduledTime = System.currentTimeMillis() + delay;
    }
}
