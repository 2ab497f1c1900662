// Stand-in for a Facebook SDK internal class (not the real SDK): only the members this app calls.
package com.facebook.appevents;

import java.util.Collections;
import java.util.List;

/** Built with (0, 11) as the rollout assignment list of the Crashlytics metadata; it holds none. */
public class q {
    public q(byte unused, int kind) {
    }

    /** The rollout assignments. */
    public List j() {
        return Collections.emptyList();
    }
}
