// Stand-in for the Guava immutable collections shaded into the BidMachine SDK (not the real library): only the members this app calls.
package collect;

import java.util.Collection;

/** The unmodifiable list a builder makes. */
public final class FrozenArrayList<E> extends FrozenList<E> {
    FrozenArrayList(Collection<? extends E> items) {
        super(items);
    }
}
