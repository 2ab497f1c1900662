/*
 * List-carrying callback: type 0 passes the list to a media listener's onCues, type 1 (the
 * analytics constructor) only null-checks the target, and any other type hands the list with an
 * iw4 target to bq2.a.
 */
package io.bidmachine.media3.exoplayer;

import io.bidmachine.media3.common.m0_2;
import io.bidmachine.media3.exoplayer.analytics.a_2;
import io.bidmachine.media3.exoplayer.analytics.h;

import java.util.List;

import yads.bq2;
import yads.c62;
import yads.iw4;
import yads.lq;
import yads.tt3;

public final class w_2 implements io.bidmachine.media3.common.util.i,
                    tt3,
                    lq {
    // Selects which callback invoke() performs.
    public final int b;
    public final List c;

    public w_2(a_2 analyticsEvent, List list) {
        this.b = 1;
        this.c = list;
    }

    public w_2(List list, int type) {
        this.b = type;
        this.c = list;
    }

    /**
     * Independent of the type, returns whatever c62.b builds from the list.
     */
    @Override
    public final List a() {
        return c62.b(this.c);
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.b) {
            case 0:
                ((m0_2) obj).onCues(this.c);
                return;
            case 1:
                ((h) obj).getClass();
                return;
            default:
                bq2.a(this.c, (iw4) obj);
                return;
        }
    }
}
