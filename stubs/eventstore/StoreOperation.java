// Stand-in for an internal of Google's datatransport library (not the real library): only the members the app calls.
package eventstore;

/** A step run against the event store database. */
public interface StoreOperation {
    Object apply(Object database);
}
