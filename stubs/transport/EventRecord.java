// Stand-in for an internal of Google's datatransport library (not the real library): only the members the app calls.
package transport;

/** An event waiting for delivery; the app only names the type. */
public final class EventRecord {
}
