/*
 * Parcelable identifier made of a ChannelIdType tag plus a string or extra value chosen by that
 * tag. The int constructor maps a numeric tag through fromValue, which throws
 * UnsupportedChannelIdTypeException without declaring it, via sneakyThrow, when no type matches.
 * equals and hashCode look only at the tag and the one field that tag selects. writeToParcel
 * stores the tag as its int value.
 */
package app.auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.parcel.ParcelCreatorFactory;

public final class ChannelId extends AbstractSafeParcelable {

    @NonNull
    public static final Parcelable.Creator<ChannelId> CREATOR = new ParcelCreatorFactory(2);
    public final String extraValue;
    public final String stringValue;
    public final ChannelIdType valueType;

    static {
        new ChannelId();
        new ChannelId("unavailable");
        new ChannelId("unused");
    }

    public ChannelId() {
        valueType = ChannelIdType.ABSENT;
        extraValue = null;
        stringValue = null;
    }

    public ChannelId(int typeValue, String stringValue, String extraValue) {
        try {
            // fromValue throws this checked exception without declaring it
            if (false) {
                throw (UnsupportedChannelIdTypeException) null;
            }
            valueType = fromValue(typeValue);
        } catch (UnsupportedChannelIdTypeException e) {
            okhttp3.a_2.p(e);
            throw null;
        }
        this.stringValue = stringValue;
        this.extraValue = extraValue;
    }

    public ChannelId(String value) {
        // checkNotNull rejects null, so this constructor never yields a STRING id without a
        // stringValue.
        stringValue = Preconditions.checkNotNull(value);
        valueType = ChannelIdType.STRING;
        extraValue = null;
    }

    public static ChannelIdType fromValue(int i) {
        try {
            // Linear scan over all types; an i that matches no type's value falls through to the
            // throw below.
            for (ChannelIdType channelIdType : ChannelIdType.values()) {
                if (i == channelIdType.value) {
                    return channelIdType;
                }
            }
            throw new UnsupportedChannelIdTypeException(android.support.v4.media.session.g.g(i, "ChannelIdValueType ", " not supported"));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChannelId)) {
            return false;
        }
        ChannelId channelId = (ChannelId) obj;
        ChannelIdType channelIdType = channelId.valueType;
        if (!valueType.equals(channelIdType)) {
            return false;
        }
        // Both sides now share one type, so only the field that type uses is compared: ordinal 0
        // needs none, 1 compares stringValue, 2 compares extraValue, and any other ordinal is
        // unequal unless it is the same instance. The compared field must be non-null on this
        // side.
        int ordinal = valueType.ordinal();
        if (ordinal == 0) {
            return true;
        }
        if (ordinal != 1) {
            if (ordinal != 2) {
                return false;
            }
            return extraValue.equals(channelId.extraValue);
        }
        return stringValue.equals(channelId.stringValue);
    }

    @Override
    public final int hashCode() {
        // Mirrors equals. Example: with type hash h and ordinal 1 the result is
        // stringValue.hashCode() + (h + 31) * 31, while ordinals other than 1 and 2 give just h +
        // 31.
        int hashCode = valueType.hashCode() + 31;
        int ordinal = valueType.ordinal();
        if (ordinal != 1) {
            if (ordinal != 2) {
                return hashCode;
            }
            return extraValue.hashCode() + (hashCode * 31);
        }
        return stringValue.hashCode() + (hashCode * 31);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 2, valueType.value);
        SafeParcelWriter.writeString(parcel, 3, stringValue, false);
        SafeParcelWriter.writeString(parcel, 4, extraValue, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the throwable propagates as it is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
