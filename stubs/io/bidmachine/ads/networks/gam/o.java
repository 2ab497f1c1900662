// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.ads.networks.gam;

import android.content.Context;

public class o {
    public int f;

    public void d(Context context, i callback) {
    }
}
