// Stand-in for the Facebook SDK class (not the real SDK): only the members this app calls.
package com.facebook.login;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.Set;

public final class p implements Parcelable {
    /** Login behavior. */
    public int b;
    /** Requested permissions. */
    public final Set<String> c;
    /** Whether this is a reauthorization. */
    public boolean i;
    public String m;
    public boolean n;
    public boolean p;
    public boolean q;

    public p(Set<String> permissions, String applicationId, String authId, String nonce, String codeVerifier,
             String codeChallenge, int codeChallengeMethod, String clientToken, String sdkVersion) {
        this.c = permissions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
