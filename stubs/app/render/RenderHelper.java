// Stand-in for an internal of the BidMachine SDK (not the real SDK): only the members the app calls.
package app.render;

import android.content.Context;

public final class RenderHelper {
    public static void handleState(Context context, io.bidmachine.rendering.model.u0 state) {
    }
}
