// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.iab.mraid;

import android.content.Context;

public class x_2 extends android.widget.FrameLayout {
    public x_2(Context context) {
        super(context);
    }

    public Context r() {
        return null;
    }
}
