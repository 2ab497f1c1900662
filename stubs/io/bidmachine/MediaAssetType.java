// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine;

import java.util.Collection;

public enum MediaAssetType {
    Icon, Image, Video;

    public static boolean isAll(Collection types) {
        return false;
    }
}
