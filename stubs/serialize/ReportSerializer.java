// Stand-in for a Firebase Crashlytics SDK internal (not the real SDK): only the members crashlytics.internal.common.u uses.
package serialize;

import report.CrashReport;

/** Reads crash reports from JSON; this stand-in reads no ids. */
public class ReportSerializer {
    public static CrashReport parseReport(String json) {
        return new CrashReport(null, null);
    }
}
