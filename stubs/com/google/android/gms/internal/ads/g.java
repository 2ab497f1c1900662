// Stand-in for an outlined platform call that the app's build placed in this Google package (not SDK code): only the members this app calls.
package com.google.android.gms.internal.ads;

import android.view.AttachedSurfaceControl;
import android.view.SurfaceControl;

public final class g {
    private g() {
    }

    public static boolean w(AttachedSurfaceControl surfaceControl, SurfaceControl.Transaction transaction) {
        return surfaceControl.applyTransactionOnDraw(transaction);
    }
}
