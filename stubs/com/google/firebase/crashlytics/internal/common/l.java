// Stand-in for the Firebase Crashlytics class (not the real SDK): only the members this app calls.
package com.google.firebase.crashlytics.internal.common;

/** A breadcrumb handler: each breadcrumb line goes to its sink. */
public class l {
    public interface Sink {
        void log(String line);
    }

    public final Sink a;

    public l(Sink a) {
        this.a = a;
    }
}
