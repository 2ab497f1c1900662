// Stand-in for the Google Play services class (not the real SDK): only the members this app calls.
package com.google.android.gms.common.wrappers;

import android.content.Context;

public final class Wrappers {
    private Wrappers() {
    }

    public static PackageManagerWrapper packageManager(Context context) {
        return new PackageManagerWrapper(context);
    }
}
