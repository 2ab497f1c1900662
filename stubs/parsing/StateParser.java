// Stand-in for a BidMachine SDK internal (not the real SDK): only the members crashlytics.internal.common.u uses.
package parsing;

import io.bidmachine.rendering.model.u0;

public final class StateParser {
    private StateParser() {
    }

    /** The state of that name; this stand-in knows none (null). */
    public static u0 parse(String name) {
        return null;
    }
}
