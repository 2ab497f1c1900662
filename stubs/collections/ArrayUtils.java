// Stand-in for kotlin.collections' array functions (kotlin stdlib): hands on to the library.
package collections;

import kotlin.collections.ArraysKt;

public final class ArrayUtils {
    private ArrayUtils() {
    }

    /** The first element, or null for an empty array. */
    public static Object firstOrNull(Object[] array) {
        return ArraysKt.firstOrNull(array);
    }
}
