/*
 * Volume callback: type 0 reports the stored float to a media listener's onVolumeChanged, and
 * every other type passes the float with an iw4 target to eq2.a.
 */
package io.bidmachine.media3.exoplayer;

import io.bidmachine.media3.common.m0_2;
import io.bidmachine.media3.common.util.i;

import yads.eq2;
import yads.iw4;
import yads.tt3;

public final class t implements i, tt3 {
    // Selects which callback invoke() performs.
    public final int b;
    /**
     * Fixed at construction, so every invocation reports the same number.
     */
    public final float c;

    public t(float volume, int type) {
        this.b = type;
        this.c = volume;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.b) {
            case 0:
                ((m0_2) obj).onVolumeChanged(this.c);
                return;
            default:
                eq2.a(this.c, (iw4) obj);
                return;
        }
    }
}
