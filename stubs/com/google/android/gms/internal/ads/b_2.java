// Stand-in for an outlined platform call that the app's build placed in this Google package (not SDK code): only the members this app calls.
package com.google.android.gms.internal.ads;

import android.net.Uri;
import android.os.Bundle;

public final class b_2 {
    private b_2() {
    }

    /** The profile picture Uri of a Google ID credential bundle (API 33+). */
    public static Uri r(Bundle bundle) {
        return bundle.getParcelable("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI", Uri.class);
    }
}
