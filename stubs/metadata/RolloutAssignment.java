// Stand-in for a Firebase Crashlytics SDK internal (not the real SDK): only the members crashlytics.internal.common.u uses.
package metadata;

/** One rollout assignment. */
public abstract class RolloutAssignment {
}
