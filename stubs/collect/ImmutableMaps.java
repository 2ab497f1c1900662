// Stand-in for the Guava immutable collections shaded into the BidMachine SDK (not the real library): only the members this app calls.
package collect;

import java.util.Collections;
import java.util.Map;

public final class ImmutableMaps {
    public static final Map EMPTY = Collections.emptyMap();

    private ImmutableMaps() {
    }
}
