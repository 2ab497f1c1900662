// Stand-in for the Firebase SDK class (not the real SDK): only the members this app calls.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** There is no analytics backend here: the event goes nowhere. */
    public void logEvent(String name, Bundle params) {
    }
}
