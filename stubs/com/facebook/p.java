// Stand-in for the Facebook SDK class (not the real SDK): only the members this app calls.
package com.facebook;

public class p extends FacebookException {
    public p(String message) {
        super(message);
    }

    public p(Throwable cause) {
        super(cause);
    }
}
