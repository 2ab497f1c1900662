// Stand-in for a Firebase analytics connector internal (not the real SDK): only the members this app calls.
package events;

/** A conditional user property as the connector passes it. */
public final class EventData {
}
