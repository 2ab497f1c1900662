// Stand-in for the Google User Messaging Platform (UMP) consent SDK entry class (not the real SDK): only the members this app calls.
package com.google.android.ump;

import android.content.Context;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    /** Consent information whose status stays unknown. */
    public static ConsentInformation getConsentInformation(Context context) {
        return () -> ConsentInformation.ConsentStatus.UNKNOWN;
    }
}
