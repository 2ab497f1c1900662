// Stand-in for an internal of Google's datatransport library (not the real library): only the members the app calls.
package transport;

/** Where an event is to be delivered; the app only names the type. */
public final class DeliveryContext {
}
