// Stand-in for the Facebook SDK class (not the real SDK): only the members this app calls.
package com.facebook;

/** An error the service reported. */
public final class x_2 extends p {
    public x_2(s requestError, String message) {
        super(message);
    }
}
