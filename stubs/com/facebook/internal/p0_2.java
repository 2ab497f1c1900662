// Stand-in for the Facebook SDK class (not the real SDK): only the members this app calls.
package com.facebook.internal;

import com.facebook.f0_2;

public final class p0_2 {
    /** True for null or empty text. */
    public static boolean A(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean y() {
        return false;
    }

    public static void G(f0_2 batch) {
    }

    public static void M() {
    }
}
