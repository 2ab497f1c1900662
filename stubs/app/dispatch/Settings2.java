// Stand-in for an internal of the Google Measurement SDK (not the real SDK): only the members the app calls.
package app.dispatch;

/** The settings source a request config names; the app reads nothing from it. */
public final class Settings2 {
}
