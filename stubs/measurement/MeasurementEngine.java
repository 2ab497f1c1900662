// Stand-in for a Google measurement SDK internal (not the real SDK): only the members SwitchTask uses.
package measurement;

import java.util.ArrayList;
import java.util.List;

/** The measurement store and its pending tasks. */
public class MeasurementEngine {
    public final Scheduler scheduler = new Scheduler();
    public List pendingTasks;

    public void checkReady() {
    }

    /** No app info is stored in this stand-in. */
    public AppInfo loadAppInfo(String appId) {
        return null;
    }

    public void clearConditionalProperty(ConditionalProperty property, AppInfo appInfo) {
    }

    public void setConditionalProperty(ConditionalProperty property, AppInfo appInfo) {
    }

    public Scheduler scheduler() {
        return scheduler;
    }

    /** Runs the pending tasks in order and empties the list. */
    public void drainPendingTasks() {
        if (pendingTasks == null) {
            return;
        }
        List tasks = new ArrayList<>(pendingTasks);
        pendingTasks.clear();
        for (Object task : tasks) {
            ((Runnable) task).run();
        }
    }
}
