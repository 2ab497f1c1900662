// Stand-in for a Firebase Crashlytics SDK internal (not the real SDK): only the members crashlytics.internal.common.u uses.
package report;

/** The exception of an event. */
public class EventException {
}
