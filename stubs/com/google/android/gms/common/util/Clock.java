// Stand-in for the Google Play services class (not the real SDK): only the members this app calls.
package com.google.android.gms.common.util;

public interface Clock {
    long currentTimeMillis();
}
