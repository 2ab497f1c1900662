// Stand-in for a Firebase Crashlytics SDK internal (not the real SDK): only the members crashlytics.internal.common.u uses.
package report;

/** An event of a crash report, as stored. */
public abstract class ReportEvent {
}
