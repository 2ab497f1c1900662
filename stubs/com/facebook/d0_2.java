// Stand-in for the Facebook SDK class (not the real SDK): only the members this app calls.
package com.facebook;

import org.json.JSONObject;

public final class d0_2 {
    public static String j;

    /** A graph POST request to graphPath with the JSON body; callback is told the answer. */
    public d0_2(AccessToken token, String graphPath, JSONObject body, c_2 callback) {
    }
}
