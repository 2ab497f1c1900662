// Stand-in for the Play Install Referrer library class (not the real SDK): only the members this app calls.
package com.android.installreferrer.api;

public final class ReferrerDetails {
    public String getInstallReferrer() {
        return null;
    }
}
