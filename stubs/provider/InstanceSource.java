// Stand-in for a Firebase Crashlytics SDK internal (not the real SDK): only the members crashlytics.internal.common.u uses.
package provider;

/** Creates an instance on each call. */
public interface InstanceSource {
    Object get();
}
