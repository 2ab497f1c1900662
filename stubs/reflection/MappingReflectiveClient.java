// Stand-in for a Facebook SDK in-app purchase internal (not the real SDK): only the members this app calls.
package reflection;

/** A reflective client that maps a request to the argument it passes. */
public final class MappingReflectiveClient extends ReflectiveClient {
    public MappingReflectiveClient(Object target, String methodName, Class listenerType) {
        super(target, methodName, listenerType);
    }

    public Object toArgument(InvokeRequest request) {
        return request.argument;
    }
}
