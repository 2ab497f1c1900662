/*
 * Rebuilds a ParcelData from a SafeParcel-format Parcel, reading fields by id until the object's
 * end position: ids 1 and 3 as ints, 2 as a typed list of ResultItem and 4 as a ResultInfo. The
 * set of ids actually read is passed to the constructor along with the values.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;
import java.util.HashSet;

public final class ParcelCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);

    HashSet hashSet = new HashSet();
    int value_1 = 0;
    ArrayList arrayList = null;
    ResultInfo resultInfo = null;
    int value_2 = 0;
    // Fields may arrive in any order; unknown ids are skipped, and absent ones keep 0 or null.
    while (parcel.dataPosition() < validateObjectHeader) {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header)) {
        case 1:
          value_1 = SafeParcelReader.readInt(parcel, header);
          hashSet.add(1);
          break;
        case 2:
          arrayList = SafeParcelReader.createTypedList(parcel, header, ResultItem.CREATOR);
          hashSet.add(2);
          break;
        case 3:
          value_2 = SafeParcelReader.readInt(parcel, header);
          hashSet.add(3);
          break;
        case 4:
          resultInfo = SafeParcelReader.createParcelable(parcel, header, ResultInfo.CREATOR);
          hashSet.add(4);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }

    // Ending past the declared end means a field length did not match the object size, so parsing
    // fails rather than returning partial data.
    if (parcel.dataPosition() != validateObjectHeader) {
      throw new SafeParcelReader.ParseException(
          android.support.v4.media.session.g.f(validateObjectHeader, "Overread allowed size end="), parcel);
    }
    return new ParcelData(hashSet, value_1, arrayList, value_2, resultInfo);
  }

  @Override
  public final Object[] newArray(int i) {
    return new ParcelData[i];
  }
}
