// Stand-in for a Facebook SDK in-app purchase internal (not the real SDK): only the members this app calls.
package reflection;

/** Calls a billing client method by reflection; there is no billing library here. */
public final class ReflectionUtils {
    private ReflectionUtils() {
    }

    public static Object invokeMethod(Object target, String methodName, Class targetClass, Object argument, Object listener) {
        return null;
    }
}
