// Stand-in for an internal of BidMachine's bundled media player (not the real SDK): only the members the app calls.
package abtest;

import android.content.Context;

public final class ABTestManager {
    public final Context context;

    public ABTestManager(Context context, int kind) {
        this.context = context;
    }
}
