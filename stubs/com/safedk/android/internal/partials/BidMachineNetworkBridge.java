// Stand-in for the SafeDK class (not the real SDK): only the members this app calls.
package com.safedk.android.internal.partials;

import java.io.IOException;
import java.net.HttpURLConnection;

public final class BidMachineNetworkBridge {
    public static int httpUrlConnectionGetResponseCode(HttpURLConnection connection) throws IOException {
        return connection.getResponseCode();
    }
}
