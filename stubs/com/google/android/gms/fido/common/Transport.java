// Stand-in for the Google Play services FIDO class (not the real SDK): only the members this app calls.
package com.google.android.gms.fido.common;

import android.os.Parcel;
import android.os.Parcelable;

/** An authenticator transport, kept as its name. */
public class Transport implements Parcelable {
    public static final Parcelable.Creator<Transport> CREATOR = new Parcelable.Creator<Transport>() {
        @Override
        public Transport createFromParcel(Parcel in) {
            return new Transport(in.readString());
        }

        @Override
        public Transport[] newArray(int size) {
            return new Transport[size];
        }
    };

    private final String name;

    private Transport(String name) {
        this.name = name;
    }

    public static Transport b(String name) {
        if (name == null) {
            throw new IllegalArgumentException("Transport name is null");
        }
        return new Transport(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
    }
}
