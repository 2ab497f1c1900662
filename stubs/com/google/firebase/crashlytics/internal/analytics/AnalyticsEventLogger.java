// Stand-in for the Firebase Crashlytics class (not the real SDK): only the members this app calls.
package com.google.firebase.crashlytics.internal.analytics;

import android.os.Bundle;

public interface AnalyticsEventLogger {
    void o(Bundle params);
}
