// Stand-in for the Google Play services measurement class (not the real SDK): only the members this app calls.
package com.google.android.gms.internal.measurement;

import android.os.Parcel;

public final class zzbo {
    private zzbo() {
    }

    /** Called once a transaction's arguments are read; nothing is left to check here. */
    public static void zzc(Parcel data) {
    }
}
