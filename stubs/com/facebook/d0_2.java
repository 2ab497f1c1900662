// Stand-in for the Facebook SDK class (not the real SDK): only the members this app calls.
package com.facebook;

public final class d0_2 {
    public static String j;
}
