// Stand-in for a Firebase Crashlytics SDK internal (not the real SDK): only the members crashlytics.internal.common.u uses.
package store;

/** Counts about the event store's health. */
public interface HealthMetrics {
}
