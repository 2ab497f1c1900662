// Stand-in for the Firebase Crashlytics class (not the real SDK): only the members this app calls.
package com.google.firebase.crashlytics.internal.common;

public class AppData {
}
