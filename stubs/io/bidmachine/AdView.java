// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine;

import android.content.res.Configuration;

public class AdView implements IAd {
    public AdListener externalListener;

    public static void access$001(AdView adView, Configuration configuration) {
    }

    public void performShow() {
    }
}
