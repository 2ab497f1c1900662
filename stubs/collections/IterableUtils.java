// Stand-in for Kotlin stdlib's Iterable.toCollection (kotlin.collections.CollectionsKt), handing on to the library: only the members this app calls.
package collections;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

public final class IterableUtils {

    private IterableUtils() {
    }

    /** Adds every element of source to destination. */
    public static void addAll(Iterable source, Collection destination) {
        CollectionsKt.toCollection(source, destination);
    }
}
