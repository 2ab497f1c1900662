// Stand-in for the Adjust SDK class (not the real SDK): only the members this app calls.
package com.adjust.sdk;

public final class Adjust {
    public static void trackEvent(AdjustEvent event) {
    }

    /** Reached by reflection. The device has no Adjust id here. */
    public static String getAdid() {
        return null;
    }

    /** Reached by reflection. */
    public static void getAdid(OnAdidReadListener listener) {
    }
}
