// Stand-in for an internal of the Google Measurement SDK (not the real SDK): only the members the app calls.
package app.dispatch;

public final class Environment {
    public static Object current;
}
