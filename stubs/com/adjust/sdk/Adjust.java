// Stand-in for the Adjust SDK class (not the real SDK): only the members this app calls.
package com.adjust.sdk;

public final class Adjust {
    public static void trackEvent(AdjustEvent event) {
    }

    public static void trackAdRevenue(AdjustAdRevenue adRevenue) {
    }

    public static void trackThirdPartySharing(AdjustThirdPartySharing thirdPartySharing) {
    }

    /** Reached by reflection. The device has no Adjust id here. */
    public static String getAdid() {
        return null;
    }

    /** Reached by reflection. */
    public static void getAdid(OnAdidReadListener listener) {
    }
}
