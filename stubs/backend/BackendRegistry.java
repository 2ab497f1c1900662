// Stand-in for a Firebase Crashlytics SDK internal (not the real SDK): only the members crashlytics.internal.common.u uses.
package backend;

/** The backends events can be sent to. */
public interface BackendRegistry {
}
