// Stand-in for the Facebook SDK class (not the real SDK): only the members this app calls.
package com.facebook.internal;

public final class w_2 {
    /** Whether a feature is on; none is here. */
    public static boolean b(t feature) {
        return false;
    }
}
