// Stand-in for an internal of Firebase Crashlytics (not the real SDK): only the members the app calls.
package settings;

public final class AppSettings {
}
