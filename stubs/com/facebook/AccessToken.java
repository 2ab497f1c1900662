// Stand-in for the Facebook SDK class (not the real SDK): only the members this app calls.
package com.facebook;

import java.util.Date;

public final class AccessToken {
    public static Date m;
    /** Expiry time. */
    public Date b;
    /** Token string. */
    public String j;
}
