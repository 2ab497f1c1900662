// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.ads.networks.gam;

import android.app.Activity;

public class q {
    public int f;

    public void g(Activity activity, d_2 callback) {
    }
}
