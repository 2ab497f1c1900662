// Stand-in for the SafeDK class (not the real SDK): only the members this app calls.
package com.safedk.android.internal;

import android.app.Application;

public final class DexBridge {
    public static void appClassOnCreateBefore(Application application) {
    }
}
