// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine;

import android.content.Context;

public class NetworkRegistry {
    public static void a(Context context, String json, NetworkRegistryCallback callback) {
    }
}
