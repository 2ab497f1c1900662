// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.ads.networks.gam_dynamic;

import android.content.Context;

public class p {
    public int h;

    public void d(Context context, d0_2 callback) {
    }
}
