// Stand-in for kotlin stdlib's reflected Throwable.addSuppressed lookup (PlatformImplementations.ReflectThrowable).
package compat;

import java.lang.reflect.Method;

public final class SuppressedMethod {
    /** Throwable.addSuppressed(Throwable), or null where the runtime has none. */
    public static final Method method = find();

    private SuppressedMethod() {
    }

    private static Method find() {
        try {
            return Throwable.class.getMethod("addSuppressed", Throwable.class);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
