// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.ads.networks.adaptiverendering.measurer;

public class d_2 {
    public com.iab.omid.library.appodeal.adsession.AdSession e;
    public void g(String step) {
    }

    public void i(Object configuration, Object context) {
    }
}
