// Stand-in for the Facebook SDK class (not the real SDK): only the members this app calls.
package com.facebook.login;

public final class c0_2 {
    /** Name of the login target app; none here. */
    public static String d(int targetApp) {
        return null;
    }

    public static String m(StringBuilder sb, String prefix) {
        return prefix + sb;
    }
}
