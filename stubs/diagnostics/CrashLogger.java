// Stand-in for a Firebase Crashlytics SDK internal (not the real SDK): only the members crashlytics.internal.common.u uses.
package diagnostics;

import android.content.Context;
import android.util.Log;

import java.util.Collections;
import java.util.List;

import report.ProcessDetails;
import report.ProcessDetailsImpl;

/** Crashlytics' log, and what it knows about the app's processes. */
public class CrashLogger {
    public static final CrashLogger instance = new CrashLogger();
    public static final Processes processes = new Processes();

    /** The app's other processes; none are known to this stand-in. */
    public static List appProcesses(Context context) {
        return Collections.emptyList();
    }

    public void debug(String message) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", message);
        }
    }

    public static class Processes {
        /** This process, with unknown importance (0). */
        public ProcessDetails currentProcess(Context context) {
            return new ProcessDetailsImpl(0);
        }
    }
}
