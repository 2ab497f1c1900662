// Stand-in for kotlin.time.Duration's plus and unaryMinus on raw values (kotlin stdlib): hands on to the library.
package duration;

import java.lang.reflect.Method;

import kotlin.time.Duration;

public final class Durations {
    /** Read only to have the class initialized. */
    public static final int INIT = 0;

    private Durations() {
    }

    public static long plus(long duration, long other) {
        return call("plus-LRDsOJo", new Class[]{long.class, long.class}, duration, other);
    }

    public static long negate(long duration) {
        return call("unaryMinus-UwyO8pc", new Class[]{long.class}, duration);
    }

    /** The library's value-class functions are not callable by name from Java. */
    private static long call(String name, Class[] types, Object... args) {
        try {
            Method method = Duration.class.getMethod(name, types);
            return (Long) method.invoke(null, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
