/*
 * Parcelable sign request pairing a required KeyHandle with an optional challenge and appId.
 * equals and hashCode treat a null challenge or appId as a value of its own and leave the key part
 * to KeyHandle's own methods. toString renders the request as a JSON string from the handle's
 * bytes, version and transports plus the two strings, and returns null if building the JSON fails.
 */
package app.auth.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.parcel.ParcelCreatorFactory;

import app.dispatch2.AppLog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignRequest extends AbstractSafeParcelable {

    @NonNull
    public static final Parcelable.Creator<SignRequest> CREATOR = new ParcelCreatorFactory(7);
    public final String appId;
    public final String challenge;
    public final KeyHandle keyDescriptor;

    public SignRequest(KeyHandle keyHandle, String challenge, String appId) {
        // checkNotNull rejects a null handle, which equals, hashCode and toString all dereference
        // without a check.
        keyDescriptor = Preconditions.checkNotNull(keyHandle);
        this.challenge = challenge;
        this.appId = appId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SignRequest)) {
            return false;
        }
        SignRequest signRequest = (SignRequest) obj;
        String otherChallenge = signRequest.challenge;
        String ownChallenge = challenge;
        if (ownChallenge == null) {
            if (otherChallenge != null) {
                return false;
            }
        } else if (!ownChallenge.equals(otherChallenge)) {
            return false;
        }
        if (keyDescriptor.equals(signRequest.keyDescriptor)) {
            String otherAppId = signRequest.appId;
            String ownAppId = appId;
            if (ownAppId == null) {
                if (otherAppId != null) {
                    return false;
                }
            } else if (!ownAppId.equals(otherAppId)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String ownChallenge = challenge;
        int hashCode = ownChallenge == null ? 0 : ownChallenge.hashCode();
        // Example: with a null challenge (hash 0) and an appId hashing to a, the result is
        // (keyDescriptor.hashCode() + 31 * 31) * 31 + a.
        int result = (keyDescriptor.hashCode() + ((hashCode + 31) * 31)) * 31;
        String ownAppId = appId;
        return result + (ownAppId == null ? 0 : ownAppId.hashCode());
    }

    @Override
    public final String toString() {
        KeyHandle keyHandle = keyDescriptor;
        try {
            JSONObject jsonObject = new JSONObject();
            // Flags 11 combine URL_SAFE, NO_WRAP and NO_PADDING, so the handle comes out on one
            // line without padding characters.
            jsonObject.put("keyHandle", Base64.encodeToString(keyHandle.bytes, 11));
            // The version key is left out for UNKNOWN. Transports are written as the list's
            // toString text, not as a JSON array.
            if (keyHandle.protocolVersion != ProtocolVersion.UNKNOWN) {
                jsonObject.put("version", keyHandle.protocolVersion.value);
            }
            List transports = keyHandle.transports;
            if (transports != null) {
                jsonObject.put("transports", transports.toString());
            }
            String ownChallenge = challenge;
            if (ownChallenge != null) {
                jsonObject.put("challenge", ownChallenge);
            }
            String ownAppId = appId;
            if (ownAppId != null) {
                jsonObject.put("appId", ownAppId);
            }
            return jsonObject.toString();
        } catch (JSONException e) {
            AppLog.d(e);
            // Any JSONException is logged and yields null, so callers of toString can get null
            // back.
            return null;
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        // The handle goes in as a nested Parcelable under id 2, with the caller's flags passed
        // through.
        SafeParcelWriter.writeParcelable(parcel, 2, keyDescriptor, i, false);
        SafeParcelWriter.writeString(parcel, 3, challenge, false);
        SafeParcelWriter.writeString(parcel, 4, appId, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
