// Stand-in for the Vungle SDK class (not the real SDK): only the members this app calls.
package com.vungle.ads.internal.presenter;

public final class r {
    public static void c(r presenter) {
    }

    public static void d(r presenter) {
    }

    public static void e(r presenter) {
    }
}
