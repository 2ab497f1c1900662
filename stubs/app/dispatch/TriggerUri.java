// Stand-in for an internal of the Google Measurement SDK (not the real SDK): only the members the app calls.
package app.dispatch;

import android.os.Parcel;
import android.os.Parcelable;

public final class TriggerUri {
    public int source;
    public long timestamp;

    /** Reads a trigger URI as this stand-in lays it out: the source, then the timestamp. */
    public static final Parcelable.Creator<TriggerUri> CREATOR = new Parcelable.Creator<TriggerUri>() {
        @Override
        public TriggerUri createFromParcel(Parcel parcel) {
            TriggerUri trigger = new TriggerUri();
            trigger.source = parcel.readInt();
            trigger.timestamp = parcel.readLong();
            return trigger;
        }

        @Override
        public TriggerUri[] newArray(int size) {
            return new TriggerUri[size];
        }
    };
}
