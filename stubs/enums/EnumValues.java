// Stand-in for kotlin.enums.EnumEntries (kotlin stdlib): hands on to the library.
package enums;

import kotlin.enums.EnumEntries;

public interface EnumValues<E extends Enum<E>> extends EnumEntries<E> {
}
