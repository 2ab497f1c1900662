// Stand-in for the Facebook SDK class (not the real SDK): only the members this app calls.
package com.facebook;

import android.os.Parcel;

public final class b0_2 {
    public b0_2(Parcel parcel) {
    }
}
