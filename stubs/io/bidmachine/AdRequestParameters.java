// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine;

public class AdRequestParameters {
    public AdsType getAdsType() {
        return null;
    }

    public boolean isParametersMatched(AdRequestParameters other) {
        return false;
    }
}
