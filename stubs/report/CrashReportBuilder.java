// Stand-in for a Firebase Crashlytics SDK internal (not the real SDK): only the members crashlytics.internal.common.u uses.
package report;

public class CrashReportBuilder {
    public String installId;
    public String installationId;

    public CrashReport build() {
        return new CrashReport(installId, installationId);
    }
}
