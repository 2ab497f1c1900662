// Stand-in for a Firebase Crashlytics SDK internal (not the real SDK): only the members crashlytics.internal.common.u uses.
package report;

import java.util.List;

public class RolloutsState {
    public final List rollouts;

    public RolloutsState(List rollouts) {
        this.rollouts = rollouts;
    }
}
