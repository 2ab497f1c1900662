// Stand-in for a Google Play services parcel class (not the real SDK): only the members the app calls.
package parcel;

import java.util.ArrayList;
import java.util.Set;

/** A parcelled result: the ids of the fields present, the int fields 1 and 3, the items and the info. */
public final class ParcelData {
    public final Set fieldsPresent;
    public final int value1;
    public final ArrayList items;
    public final int value2;
    public final ResultInfo info;

    public ParcelData(Set fieldsPresent, int value1, ArrayList items, int value2, ResultInfo info) {
        this.fieldsPresent = fieldsPresent;
        this.value1 = value1;
        this.items = items;
        this.value2 = value2;
        this.info = info;
    }
}
