// Stand-in for the Firebase SDK class (not the real SDK): only the members this app calls.
package com.google.firebase.sessions;

/** Component factories of the sessions SDK; no sessions component exists here. */
public final class FirebaseSessionsRegistrar {
    private FirebaseSessionsRegistrar() {
    }

    public static Object a(Object container) {
        return null;
    }

    public static Object b(Object container) {
        return null;
    }
}
