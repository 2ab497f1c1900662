// Stand-in for the Google ID library's token-parsing exception (not the real SDK): only the members this app calls.
package com.google.firebase.messaging;

public final class r extends Exception {
    public r(Throwable cause) {
        super(cause);
    }
}
