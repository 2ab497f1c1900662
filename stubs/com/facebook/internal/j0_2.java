// Stand-in for the Facebook SDK class (not the real SDK): only the members this app calls.
package com.facebook.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** The handler that receives the Facebook app's replies. */
public class j0_2 extends Handler {
    public j0_2(Context context) {
        super(Looper.getMainLooper());
    }
}
