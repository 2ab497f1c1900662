// Stand-in for the Facebook SDK class (not the real SDK): only the members this app calls.
package com.facebook.login;

public final class x_2 {
    /** True for a publish or manage permission. */
    public static boolean a(String permission) {
        return permission != null && (permission.startsWith("publish") || permission.startsWith("manage"));
    }
}
