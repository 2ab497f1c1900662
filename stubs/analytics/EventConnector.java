// Stand-in for the Firebase analytics connector (not the real SDK): only the members this app calls.
package analytics;

/** Connects Firebase libraries to analytics. */
public interface EventConnector {
}
