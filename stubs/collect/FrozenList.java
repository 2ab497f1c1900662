// Stand-in for the Guava immutable collections shaded into the BidMachine SDK (not the real library): only the members this app calls.
package collect;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** An unmodifiable list. */
public class FrozenList<E> extends AbstractList<E> {
    private final List<E> items;

    FrozenList(Collection<? extends E> items) {
        this.items = new ArrayList<>(items);
    }

    public static <E> FrozenList<E> copyOf(Collection<? extends E> items) {
        return items instanceof FrozenList ? (FrozenList<E>) items : new FrozenList<>(items);
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
