// Stand-in for a Firebase Crashlytics SDK internal (not the real SDK): only the members crashlytics.internal.common.u uses.
package download;

/** A named transport for one kind of payload. */
public class Transport {
}
