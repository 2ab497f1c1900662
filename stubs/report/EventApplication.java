// Stand-in for a Firebase Crashlytics SDK internal (not the real SDK): only the members crashlytics.internal.common.u uses.
package report;

import java.util.List;

/** The app's state when the event happened. */
public class EventApplication {
    public final EventExecution execution;
    public final List customAttributes;
    public final List internalKeys;
    public final Boolean background;
    public final ProcessDetails currentProcess;
    public final List appProcesses;
    public final int uiOrientation;

    public EventApplication(EventExecution execution, List customAttributes, List internalKeys, Boolean background,
                            ProcessDetails currentProcess, List appProcesses, int uiOrientation) {
        this.execution = execution;
        this.customAttributes = customAttributes;
        this.internalKeys = internalKeys;
        this.background = background;
        this.currentProcess = currentProcess;
        this.appProcesses = appProcesses;
        this.uiOrientation = uiOrientation;
    }
}
