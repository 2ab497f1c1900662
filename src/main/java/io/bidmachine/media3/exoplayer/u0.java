/*
 * Forwards media-source and DRM events from one child source held in w0_2 to the owner x0_2, after
 * mapping them into the owner's terms. Each callback first calls b to shift the index by the
 * holder's offset and rebuild the period id; when b returns null the event is dropped, otherwise a
 * runnable carrying the resolved pair is posted through owner.i.c and later calls the same-named
 * method on owner.h.
 */
package io.bidmachine.media3.exoplayer;

import android.util.Pair;

import com.applovin.impl.i9_2;

import io.bidmachine.media3.exoplayer.drm.e_2;
import io.bidmachine.media3.exoplayer.source.a0_2;
import io.bidmachine.media3.exoplayer.source.e0_2;
import io.bidmachine.media3.exoplayer.source.k0_2;

import java.io.IOException;

public final class u0 implements k0_2, e_2 {
    public final x0_2 c;
    public final w0_2 b;

    public u0(x0_2 owner, w0_2 holder) {
        this.c = owner;
        this.b = holder;
    }

    @Override
    public final void a(int i, e0_2 periodId, io.bidmachine.media3.exoplayer.source.v_2 loadEventInfo, a0_2 mediaLoadData, IOException error, boolean flag) {
        Pair resolveMediaPeriodId = b(i, periodId);
        if (resolveMediaPeriodId != null) {
            this.c.i.c(new com.applovin.mediation.unity.f(this, resolveMediaPeriodId, loadEventInfo, mediaLoadData, error, flag, 1));
        }
    }

    // Returns the shifted index and the id resolved against the held ids, or null if none matches.
    public final Pair b(int i, e0_2 periodId) {
        w0_2 holder = this.b;
        e0_2 resolved = null;
        // A null period id skips the search, so the event is kept and passed on with a null id.
        if (periodId != null) {
            e0_2 match = null;
            for (int index = 0; index < holder.c.size(); index++) {
                e0_2 candidate = (e0_2) holder.c.get(index);
                // Candidates match on the d field alone and the first match wins; the new id comes
                // from periodId.a given the pair (holder key b, original key a).
                if (candidate.d == periodId.d) {
                    Object periodKey = periodId.a;
                    Object holderKey = holder.b;
                    int k = d1_2.k;
                    match = periodId.a(Pair.create(holderKey, periodKey));
                    break;
                }
            }
            resolved = match;
            // Id not among this holder's ids: return null so the caller drops the event.
            if (resolved == null) {
                return null;
            }
        }
        // Example: i = 0 with holder.d = 3 yields index 3.
        return Pair.create(Integer.valueOf(i + holder.d), resolved);
    }

    @Override
    public final void e(int i, e0_2 periodId, io.bidmachine.media3.exoplayer.source.v_2 loadEventInfo, a0_2 mediaLoadData) {
        Pair resolveMediaPeriodId = b(i, periodId);
        if (resolveMediaPeriodId != null) {
            this.c.i.c(new t0_2(this, resolveMediaPeriodId, loadEventInfo, mediaLoadData, 0));
        }
    }

    @Override
    public final void j(int i, e0_2 periodId, a0_2 mediaLoadData) {
        Pair resolveMediaPeriodId = b(i, periodId);
        if (resolveMediaPeriodId != null) {
            this.c.i.c(new s0_2(this, resolveMediaPeriodId, mediaLoadData, 1));
        }
    }

    @Override
    public final void q(int i, e0_2 periodId, io.bidmachine.media3.exoplayer.source.v_2 loadEventInfo, a0_2 mediaLoadData, int extra) {
        Pair resolveMediaPeriodId = b(i, periodId);
        if (resolveMediaPeriodId != null) {
            this.c.i.c(new i9_2(this, resolveMediaPeriodId, loadEventInfo, mediaLoadData, extra));
        }
    }

    @Override
    public final void r(int i, e0_2 periodId, a0_2 mediaLoadData) {
        Pair resolveMediaPeriodId = b(i, periodId);
        if (resolveMediaPeriodId != null) {
            this.c.i.c(new s0_2(this, resolveMediaPeriodId, mediaLoadData, 0));
        }
    }

    @Override
    public final void u(int i, e0_2 periodId, io.bidmachine.media3.exoplayer.source.v_2 loadEventInfo, a0_2 mediaLoadData) {
        Pair resolveMediaPeriodId = b(i, periodId);
        if (resolveMediaPeriodId != null) {
            this.c.i.c(new t0_2(this, resolveMediaPeriodId, loadEventInfo, mediaLoadData, 1));
        }
    }
}
