package com.google.android.gms.internal.ads;

import android.os.VibrationEffect;
import android.view.SurfaceControl;

/**
 * Platform calls of API 29 that the app's build outlined into this Google package (not SDK code).
 */
public final class i {
    private i() {
    }

    /** The predefined click effect, for VibrationManager.tap (API 29+). */
    public static VibrationEffect k() {
        return VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK);
    }

    /** A new surface transaction (API 29+). */
    public static SurfaceControl.Transaction l() {
        return new SurfaceControl.Transaction();
    }
}
