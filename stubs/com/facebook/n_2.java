// Stand-in for the Facebook SDK class (not the real SDK): only the members this app calls.
package com.facebook;

/** A web dialog's load error. */
public final class n_2 extends p {
    public n_2(String message, int errorCode, String failingUrl) {
        super(message);
    }
}
