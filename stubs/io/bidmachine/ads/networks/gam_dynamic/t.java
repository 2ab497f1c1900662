// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.ads.networks.gam_dynamic;

import android.app.Activity;

public class t {
    public int h;

    public void i(Activity activity, j_2 callback) {
    }
}
