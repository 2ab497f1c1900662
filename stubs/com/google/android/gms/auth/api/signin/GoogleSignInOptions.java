// Stand-in for the Google Play services class (not the real SDK): only the members this app calls.
package com.google.android.gms.auth.api.signin;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleSignInOptions {
    /** Reads options saved as JSON text. */
    public static GoogleSignInOptions d(String json) throws JSONException {
        new JSONObject(json);
        return new GoogleSignInOptions();
    }
}
