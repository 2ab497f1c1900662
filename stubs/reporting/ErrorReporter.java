// Stand-in for an internal of the Pangle (ByteDance) ad SDK (not the real SDK): only the members the app calls.
package reporting;

import android.util.Log;

/** Reports an expression error; the stand-in logs it and lets the caller go on. */
public final class ErrorReporter {
    public static void error(String message) {
        Log.e("ErrorReporter", message);
    }
}
