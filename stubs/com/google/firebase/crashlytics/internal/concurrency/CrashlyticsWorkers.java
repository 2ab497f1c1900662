// Stand-in for the Firebase Crashlytics class (not the real SDK): only the members this app calls.
package com.google.firebase.crashlytics.internal.concurrency;

public class CrashlyticsWorkers {
    public final CrashlyticsWorker a = new CrashlyticsWorker();
    public final CrashlyticsWorker b = new CrashlyticsWorker();

    /** Thread check before blocking work; this stand-in enforces nothing. */
    public static void b() {
    }
}
