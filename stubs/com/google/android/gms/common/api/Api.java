// Stand-in for the Google Play services class (not the real SDK): only the members this app calls.
package com.google.android.gms.common.api;

public final class Api {
    private Api() {
    }

    public interface ApiOptions {
        interface Optional extends ApiOptions {
        }
    }
}
