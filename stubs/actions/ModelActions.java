// Stand-in for an internal of the BidMachine SDK (not the real SDK): only the members the app calls.
package actions;

import android.content.Context;

public final class ModelActions {
    public static void perform(Context context, io.bidmachine.rendering.model.u0 model) {
    }
}
