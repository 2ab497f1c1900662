// Stand-in for Kotlin stdlib collection functions (kotlin.collections.CollectionsKt), handing on to the library: only the members this app calls.
package collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class CollectionUtils {

    private CollectionUtils() {
    }

    /** The elements of first, then those of second, in a new list. */
    public static ArrayList plus(Iterable first, Collection second) {
        return new ArrayList(CollectionsKt.plus(first, (Iterable) second));
    }

    /** The elements of collection, then element, in a new list. */
    public static ArrayList plusElement(Collection collection, Object element) {
        return new ArrayList(CollectionsKt.plus(collection, element));
    }

    /**
     * Joins the elements with separator; a null prefix or postfix counts as empty. mask is the
     * Kotlin default-argument mask and is not needed here.
     */
    public static String joinToString(Iterable iterable, CharSequence separator, CharSequence prefix,
                                      CharSequence postfix, Function1 transform, int mask) {
        return CollectionsKt.joinToString(iterable, separator, prefix == null ? "" : prefix,
                postfix == null ? "" : postfix, -1, "...", transform);
    }

    public static Set toSet(Iterable iterable) {
        return CollectionsKt.toSet(iterable);
    }
}
