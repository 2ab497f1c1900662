// Stand-in for a Firebase Crashlytics SDK internal (not the real SDK): only the members crashlytics.internal.common.u uses.
package report;

/** A stored crash report and the install ids it was sent under. */
public class CrashReport {
    public final String installId;
    public final String installationId;

    public CrashReport(String installId, String installationId) {
        this.installId = installId;
        this.installationId = installationId;
    }

    public CrashReportBuilder toBuilder() {
        CrashReportBuilder builder = new CrashReportBuilder();
        builder.installId = installId;
        builder.installationId = installationId;
        return builder;
    }
}
