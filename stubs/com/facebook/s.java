// Stand-in for the Facebook SDK class (not the real SDK): only the members this app calls.
package com.facebook;

/** An error the graph API reported. */
public final class s {
    public s(int errorCode, String errorType, String errorMessage) {
    }
}
