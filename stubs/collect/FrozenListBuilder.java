// Stand-in for the Guava immutable collections shaded into the BidMachine SDK (not the real library): only the members this app calls.
package collect;

import java.util.ArrayList;
import java.util.List;

/** Collects items for an unmodifiable list. */
public final class FrozenListBuilder<E> {
    private final List<E> items = new ArrayList<>();

    public FrozenListBuilder<E> add(E item) {
        items.add(item);
        return this;
    }

    public FrozenArrayList<E> build() {
        return new FrozenArrayList<>(items);
    }
}
