/*
 * Parcelable record of a registered key: flags, a label, raw key bytes and a ProtocolVersion
 * parsed from its name in the constructor. Equality and hashing use the key bytes, version and
 * label but leave flags out, so keys that differ only in flags are equal. writeToParcel writes the
 * version back as its string value.
 */
package app.auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.parcel.ParcelCreatorFactory;

import java.util.Arrays;

public final class RegisteredKey extends AbstractSafeParcelable {

    @NonNull
    public static final Parcelable.Creator<RegisteredKey> CREATOR = new ParcelCreatorFactory(5);
    public final int flags;
    public final String label;
    public final byte[] keyBytes;
    public final ProtocolVersion version;

    public RegisteredKey(String versionName, String label, int flags, byte[] keyBytes) {
        this.flags = flags;
        try {
            // fromString throws this checked exception without declaring it
            if (false) {
                throw (UnsupportedProtocolVersionException) null;
            }
            version = ProtocolVersion.fromString(versionName);
        } catch (UnsupportedProtocolVersionException e) {
            okhttp3.a_2.p(e);
            throw null;
        }
        this.keyBytes = keyBytes;
        this.label = label;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RegisteredKey)) {
            return false;
        }
        RegisteredKey registeredKey = (RegisteredKey) obj;
        // Key bytes compare by content, and two null arrays count as equal; version compares by
        // reference.
        if (!Arrays.equals(keyBytes, registeredKey.keyBytes)) {
            return false;
        }
        if (version != registeredKey.version) {
            return false;
        }
        String otherLabel = registeredKey.label;
        String ownLabel = label;
        if (ownLabel == null) {
            if (otherLabel != null) {
                return false;
            }
        } else if (!ownLabel.equals(otherLabel)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines keyBytes, version and label in that order: ((Arrays.hashCode(keyBytes) + 31) *
        // 31 + version.hashCode()) * 31 + label hash, with a null label adding 0; flags never
        // contribute, matching equals.
        int hashCode = (version.hashCode() + ((Arrays.hashCode(keyBytes) + 31) * 31)) * 31;
        String ownLabel = label;
        return hashCode + (ownLabel == null ? 0 : ownLabel.hashCode());
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        // Ids 1 to 4 tag the four fields in the safe-parcel header.
        SafeParcelWriter.writeInt(parcel, 1, flags);
        SafeParcelWriter.writeString(parcel, 2, version.value, false);
        SafeParcelWriter.writeByteArray(parcel, 3, keyBytes, false);
        SafeParcelWriter.writeString(parcel, 4, label, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
