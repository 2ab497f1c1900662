// Stand-in for a BidMachine SDK (media3) internal (not the real SDK): only the members this app calls.
package errors;

import java.io.IOException;

/** A DASH manifest stayed stale across too many reloads. */
public final class StaleManifestException extends IOException {
}
