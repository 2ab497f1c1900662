// Stand-in for a Firebase analytics connector internal (not the real SDK): only the members this app calls.
package result;

/** A conditional user property as the measurement service takes it. */
public final class EventResult {
}
