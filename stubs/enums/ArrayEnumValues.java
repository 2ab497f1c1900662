// Stand-in for kotlin.enums' EnumEntriesList (an enum's entries from values(); kotlin stdlib): hands on to the library.
package enums;

import java.util.AbstractList;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public final class ArrayEnumValues<E extends Enum<E>> extends AbstractList<E> implements EnumValues<E> {
    private final EnumEntries<E> entries;

    public ArrayEnumValues(E[] values) {
        this.entries = EnumEntriesKt.enumEntries(values);
    }

    @Override
    public E get(int index) {
        return entries.get(index);
    }

    @Override
    public int size() {
        return entries.size();
    }
}
