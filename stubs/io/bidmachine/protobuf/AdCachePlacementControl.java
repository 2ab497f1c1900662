// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.protobuf;

public class AdCachePlacementControl {
    public int getMaxRetainCount() {
        return 0;
    }

    public int getMaxCacheSize() {
        return 0;
    }
}
