// Stand-in for the Facebook SDK class (not the real SDK): only the members this app calls.
package com.facebook;

import android.os.Parcel;
import java.util.Date;

public final class a_2 {
    public static Date m;

    public a_2(Parcel parcel) {
    }
}
