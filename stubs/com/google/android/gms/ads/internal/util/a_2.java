// Stand-in for an outlined platform call that the app's build placed in this Google package (not SDK code): only the members this app calls.
package com.google.android.gms.ads.internal.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class a_2 {
    private a_2() {
    }

    /** The last sticky broadcast for the filter, with no receiver registered (API 33+ form). */
    public static Intent h(Context context, IntentFilter filter) {
        return context.registerReceiver(null, filter, Context.RECEIVER_NOT_EXPORTED);
    }
}
