// Stand-in for an internal of the Google Measurement SDK (not the real SDK): only the members the app calls.
package app.dispatch;

import android.content.Context;

public final class AppServices {
    public Context context;
    public DiagnosticLogger logger;

    public static void checkInitialized(DiagnosticLogger logger) {
    }
}
