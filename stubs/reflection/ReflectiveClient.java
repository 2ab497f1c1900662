// Stand-in for a Facebook SDK in-app purchase internal (not the real SDK): only the members this app calls.
package reflection;

/** A billing client reached by reflection, with the listener type its calls take. */
public class ReflectiveClient {
    public final Object target;
    public final String methodName;
    public final Class listenerType;

    public ReflectiveClient(Object target, String methodName, Class listenerType) {
        this.target = target;
        this.methodName = methodName;
        this.listenerType = listenerType;
    }

    public Class targetClass() {
        return target == null ? null : target.getClass();
    }
}
