// Stand-in for an SDK internal (not the real SDK): only the members SwitchTask uses.
package startup;

import android.content.Context;

public final class Initializer {
    private Initializer() {
    }

    /** Starts the SDK; this stand-in has nothing to start. */
    public static void initialize(Context context) {
    }
}
