// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.iab.mraid;

import android.content.Context;

public class g0_2 extends android.webkit.WebView {
    public boolean e;

    public g0_2(Context context) {
        super(context);
    }

    public void c() {
    }
}
