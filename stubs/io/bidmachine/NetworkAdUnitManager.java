// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine;

public class NetworkAdUnitManager {
    public void notifyNetworkAuctionResult(Object networkAdUnit) {
    }

    public void notifyNetworkClearAuction() {
    }
}
