// Stand-in for a Firebase Crashlytics SDK internal (not the real SDK): only the members crashlytics.internal.common.u uses.
package sync;

/** Runs critical sections of the event store. */
public interface SyncGuard {
}
