// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine;

import android.content.Context;

public class BidMachine {
    public static void b(BidTokenCallback callback, Context context, AdPlacementConfig config) {
    }
}
