// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine;

public class AdResponse {
    public void setStatus(k1_2 status) {
    }

    public k1_2 getStatus() {
        return null;
    }

    public boolean canCache() {
        return false;
    }

    public AdRequestParameters getAdRequestParameters() {
        return null;
    }

    public double getPrice() {
        return 0d;
    }

    public void notifyExpired(boolean expired) {
    }

    public void release() {
    }

    public Object getWinnerNetworkAdUnit() {
        return null;
    }
}
