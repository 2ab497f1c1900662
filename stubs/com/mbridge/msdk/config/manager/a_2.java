// Stand-in for the Mintegral SDK class (not the real SDK): only the members this app calls.
package com.mbridge.msdk.config.manager;

import android.content.Context;

public final class a_2 {
    public static void a(a_2 manager, Context context, String appId) {
    }
}
