// Stand-in for an outlined platform call that the app's build placed in this Google package (not SDK code): only the members this app calls.
package com.google.android.gms.internal.ads;

import android.os.VibrationEffect;
import android.view.SurfaceControl;

public final class i {
    private i() {
    }

    /** A short predefined click effect (API 29+). */
    public static VibrationEffect k() {
        return VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK);
    }

    public static SurfaceControl.Transaction l() {
        return new SurfaceControl.Transaction();
    }
}
