/*
 * Two-field callback whose type picks one of three roles: player-listener events for repeat mode
 * and a c(int) notification, an update to the analytics state h, or lazily built log text. The int
 * is the only payload, so the same value feeds whichever branch the type selects.
 */
package io.bidmachine.media3.exoplayer;

import android.support.v4.media.session.g;

import io.bidmachine.media3.common.m0_2;
import io.bidmachine.media3.common.n0_2;
import io.bidmachine.media3.common.util.i;
import io.bidmachine.media3.exoplayer.analytics.a_2;
import io.bidmachine.media3.exoplayer.analytics.h;
import io.bidmachine.utils.lazy.b_2;

public final class u implements i, b_2 {
    // Selects which callback or message this instance produces.
    public final int b;
    public final int c;

    public u(int value, int type) {
        this.b = type;
        this.c = value;
    }

    /**
     * Analytics form: the type is fixed at 2 so invoke takes its default branch; the event and
     * both n0_2 arguments are not stored.
     */
    public u(a_2 analyticsEvent, int value, n0_2 previous, n0_2 current) {
        this.b = 2;
        this.c = value;
    }

    @Override
    public Object get() {
        switch (this.b) {
            case 3:
                return "Video started: " + this.c + "%";
            case 4:
                return "Video at first quartile: " + this.c + "%";
            case 5:
                return "Video at midpoint: " + this.c + "%";
            case 6:
                return "Video at third quartile: " + this.c + "%";
            default:
                // Any type other than 3 to 6, including 0 to 2, builds the server message through
                // g.f from the value and this prefix.
                return g.f(this.c, "Sending event to server - ");
        }
    }

    @Override
    public void invoke(Object obj) {
        int i;
        switch (this.b) {
            case 0:
                i = this.c;
                ((m0_2) obj).onRepeatModeChanged(i);
                return;
            case 1:
                i = this.c;
                ((m0_2) obj).c(i);
                return;
            default:
                h target = (h) obj;
                target.getClass();
                i = this.c;
                // Value 1 also sets the flag v, which nothing here clears; l is overwritten with
                // every value.
                if (i == 1) {
                    target.v = true;
                }
                target.l = i;
                return;
        }
    }
}
