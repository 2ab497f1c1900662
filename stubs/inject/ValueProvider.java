// Stand-in for a Firebase Crashlytics SDK internal (not the real SDK): only the members crashlytics.internal.common.u uses.
package inject;

/** Provides a value on each call. */
public interface ValueProvider {
    Object get();
}
