// Stand-in for an internal of Firebase Crashlytics (not the real SDK): only the members the app calls.
package crashreport;

public final class ReportTask {
    public Object controller;
}
