// Stand-in for the Firebase Crashlytics class (not the real SDK): only the members this app calls.
package com.google.firebase.crashlytics.internal.common;

/** The pair of install ids: a is the Crashlytics install id, b the Firebase installation id. */
public class s {
    public final String a;
    public final String b;

    public s(String a, String b) {
        this.a = a;
        this.b = b;
    }
}
