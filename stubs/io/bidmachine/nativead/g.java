// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.nativead;

import io.bidmachine.MediaAssetType;

public class g {
    public boolean b;

    public boolean a(MediaAssetType type) {
        return false;
    }
}
