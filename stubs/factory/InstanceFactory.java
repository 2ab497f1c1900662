// Stand-in for an internal of Google's datatransport library (not the real library): only the members the app calls.
package factory;

public interface InstanceFactory {
    Object get();
}
