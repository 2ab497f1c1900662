// Stand-in for an internal of Firebase Crashlytics (not the real SDK): only the members the app calls.
package crashsettings;

public final class StartupSettings {
}
