// Stand-in for the Adjust SDK class (not the real SDK): only the members this app calls.
package com.adjust.sdk;

import android.util.Log;

public final class Adjust {
    /** Only logs the event's token; nothing is sent. */
    public static void trackEvent(AdjustEvent event) {
        Log.d("Adjust", "trackEvent " + event.eventToken);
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
