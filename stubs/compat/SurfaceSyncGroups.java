// Stand-in for an Android API outline of the BidMachine SDK (not the real SDK): only the members this app calls.
package compat;

import android.window.SurfaceSyncGroup;

public final class SurfaceSyncGroups {
    private SurfaceSyncGroups() {
    }

    /** A new sync group (API 34). */
    public static SurfaceSyncGroup create() {
        return new SurfaceSyncGroup("surface-sync");
    }
}
