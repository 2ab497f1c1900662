// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.internal;

import java.lang.ref.WeakReference;

public class r0_2 {
    public com.iab.omid.library.appodeal.adsession.AdSession e;
    public WeakReference h;

    public static void d(String step) {
    }

    public void onAdClicked() {
    }

    public void c(Object configuration, Object context) {
    }
}
