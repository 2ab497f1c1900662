// Stand-in for kotlin's NoWhenBranchMatchedException throw (kotlin stdlib): hands on to the library.
package dispatch;

import kotlin.NoWhenBranchMatchedException;

public final class Unreachable {
    private Unreachable() {
    }

    /** Reached only by a when/switch case that no branch matched. */
    public static void fail() {
        throw new NoWhenBranchMatchedException();
    }
}
