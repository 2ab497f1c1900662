// Stand-in for the Facebook SDK class (not the real SDK): only the members this app calls.
package com.facebook;

public final class m0_2 {
    /** Whether the SDK is set up to send its reports; it is not here. */
    public static boolean c() {
        return false;
    }
}
