/*
 * Single class whose int b picks one of many unrelated callback roles, with c holding the one
 * payload each role casts to its own type: player and analytics listener events, time-to-index
 * mapping, subtitle cue handling, codec scoring, track list building, sample-data output via
 * b_2.d, lazily built log messages, task continuations and an ad-quality incident forwarder.
 * Methods a, b, c and onIncident ignore b, so c must already hold the type those methods cast to;
 * a wrong type surfaces as a ClassCastException at call time.
 */
package io.bidmachine.media3.exoplayer;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.monetization.ads.quality.base.AdQualityVerificationIncidentListener;
import com.monetization.ads.quality.base.model.AdQualityVerificationIncident;

import io.bidmachine.ContextProvider;
import io.bidmachine.media3.common.i0_2;
import io.bidmachine.media3.common.m0_2;
import io.bidmachine.media3.common.p;
import io.bidmachine.media3.common.text.c_2;
import io.bidmachine.media3.common.util.q;
import io.bidmachine.media3.exoplayer.analytics.h;
import io.bidmachine.media3.exoplayer.mediacodec.n_2;
import io.bidmachine.media3.exoplayer.source.a0_2;
import io.bidmachine.media3.exoplayer.source.o;
import io.bidmachine.media3.exoplayer.trackselection.j_2;
import io.bidmachine.nativead.view.VideoPlayerActivity;
import io.bidmachine.protobuf.sdk.LifecycleMetric;
import io.bidmachine.protobuf.sdk.MetricRequirement;
import io.bidmachine.protobuf.sdk.OverlapMetric;
import io.bidmachine.protobuf.sdk.VisibilityMetric;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import w3.g0_2;
import w3.k0_2;

import yads.b8_2;
import yads.bo1;
import yads.bq2;
import yads.iw4;
import yads.tt3;
import yads.ub0;
import yads.yn0;

public final class v_2 implements
                    io.bidmachine.media3.common.util.i,
                    io.bidmachine.media3.exoplayer.mediacodec.v_2,
                    io.bidmachine.media3.exoplayer.trackselection.m,
                    io.bidmachine.media3.extractor.f,
                    io.bidmachine.media3.common.util.d_2,
                    io.bidmachine.utils.lazy.b_2,
                    Continuation,
                    AdQualityVerificationIncidentListener,
                    o8.a_2,
                    tt3 {
    // Selects which of the merged callbacks this instance performs.
    public final int b;
    /**
     * Sole payload; each method casts it to the type its branch expects.
     */
    public final Object c;

    public v_2(io.bidmachine.media3.exoplayer.analytics.a_2 analyticsEvent, Object obj, int type) {
        this.b = type;
        this.c = obj;
    }

    /**
     * Analytics load-error form: type fixed at 4 and only the media data is kept, so invoke stores
     * its a field into h.w; the load info, error and flag are discarded.
     */
    public v_2(io.bidmachine.media3.exoplayer.analytics.a_2 analyticsEvent, io.bidmachine.media3.exoplayer.source.v_2 loadEventInfo, a0_2 mediaLoadData, IOException error, boolean flag) {
        this.b = 4;
        this.c = mediaLoadData;
    }

    public v_2(Object obj, int type) {
        this.b = type;
        this.c = obj;
    }

    @Override
    public final long a(long j) {
        io.bidmachine.media3.extractor.r metadata = (io.bidmachine.media3.extractor.r) this.c;
        // Scales microseconds by metadata.e per second, then passes the result to y_2.i with 0 and
        // metadata.j - 1 as bounds. Example: e = 48000 and an input of 250000 give 250000 * 48000
        // / 1000000 = 12000.
        return io.bidmachine.media3.common.util.y_2.i(((j * ((long) metadata.e)) / 1000000), 0, metadata.j - 1);
    }

    @Override
    public final void accept(Object obj) {
        switch (this.b) {
            case 13:
                io.bidmachine.media3.extractor.text.h output = (io.bidmachine.media3.extractor.text.h) this.c;
                io.bidmachine.media3.extractor.text.a_2 cue = (io.bidmachine.media3.extractor.text.a_2) obj;
                io.bidmachine.media3.extractor.text.g entry = new io.bidmachine.media3.extractor.text.g(cue.b, o.u(cue.a, cue.c));
                output.c.add(entry);
                long j = output.j;
                // Long.MIN_VALUE + 1 means no threshold is set, so every entry is output at once;
                // otherwise only entries starting at or after output.j are, while all are kept in
                // output.c.
                if (j == -9223372036854775807L || cue.b >= j) {
                    output.d(entry);
                    return;
                }
                return;
            default:
                ((g0_2) this.c).a((io.bidmachine.media3.extractor.text.a_2) obj);
                return;
        }
    }

    @Override
    public final int b(Object obj) {
        p format = (p) this.c;
        n_2 codecInfo = (n_2) obj;
        String str = codecInfo.b;
        // Scores 1 only when the codec name b matches the format's n field or the name from
        // w_2.b(format) and both checks c(format, false) and d(format) pass; otherwise 0.
        return ((str.equals(format.n) || str.equals(io.bidmachine.media3.exoplayer.mediacodec.w_2.b(format))) && codecInfo.c(format, false) && codecInfo.d(format)) ? 1 : 0;
    }

    @Override
    public final w3.d1_2 c(int i, io.bidmachine.media3.common.u0 group, int[] values) {
        j_2 config = (j_2) this.c;
        g0_2 builder = k0_2.t();
        // One track entry per index below group.a, each paired with values at that index, so
        // values must have at least group.a elements.
        for (int i2 = 0; i2 < group.a; i2++) {
            builder.a(new io.bidmachine.media3.exoplayer.trackselection.g(i, group, i2, config, values[i2]));
        }
        return builder.g();
    }

    public final void d(long j, q data) {
        switch (this.b) {
            case 12:
                // Type 12 writes to the mp4 h's J outputs; any other type treats c as b2.v_2 whose
                // d field is an e0_2 array.
                io.bidmachine.media3.extractor.b_2.d(j, data, ((io.bidmachine.media3.extractor.mp4.h) this.c).J);
                return;
            default:
                io.bidmachine.media3.extractor.b_2.d(j, data, (io.bidmachine.media3.extractor.e0_2[]) ((b2.v_2) this.c).d);
                return;
        }
    }

    @Override
    public final Object get() {
        int i = this.b;
        Object obj = this.c;
        switch (i) {
            case 17:
                ContextProvider provider = (ContextProvider) obj;
                AtomicBoolean state = io.bidmachine.rendering.b_2.a;
                return io.bidmachine.rendering.b_2.a(io.bidmachine.internal.f0_2.a(provider.getApplicationContext()));
            case 18:
                VideoPlayerActivity activity = (VideoPlayerActivity) obj;
                io.bidmachine.nativead.view.e_2 companion = VideoPlayerActivity.f;
                return "VideoPlayerActivity started, position: " + activity.c;
            case 19:
                return "Unsupported Metric - " + ((MetricRequirement) obj).getMetricCase().name() + ", it must be GeometryMetric or VisibilityMetric or LifecycleMetric or OverlapMetric";
            case 20:
                return "Unsupported VisibilityScope - " + ((VisibilityMetric.VisibilityScope) obj).name();
            case 21:
                return "Unsupported OverlapScope - " + ((OverlapMetric.OverlapScope) obj).name();
            case 22:
                return "Unsupported LifecycleState - " + ((LifecycleMetric.LifecycleState) obj).name();
            default:
                // Types outside 17 to 22 expect c to be a bo1.
                return bo1.e((bo1) obj);
        }
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.b) {
            case 0:
                c_2 cues = (c_2) this.c;
                ((m0_2) obj).k(cues);
                return;
            case 1:
                y_2 holder = (y_2) this.c;
                ((m0_2) obj).s(holder.b.P);
                return;
            case 2:
                io.bidmachine.media3.common.f0_2 value = (io.bidmachine.media3.common.f0_2) this.c;
                ((m0_2) obj).h(value);
                return;
            case 4:
                a0_2 loadData = (a0_2) this.c;
                h stats = (h) obj;
                stats.getClass();
                // Only the a field of the media data is kept.
                stats.w = loadData.a;
                return;
            case 5:
                f counters = (f) this.c;
                h totals = (h) obj;
                // Accumulates rather than overwrites, so counts from successive reports add up in
                // the totals.
                totals.y += counters.g_2;
                totals.z += counters.e;
                return;
            case 6:
                ((h) obj).o = (i0_2) this.c;
                return;
            case 27:
                bq2.a((yn0) this.c, (iw4) obj);
                return;
            case 28:
                bq2.a((ub0) this.c, (iw4) obj);
                return;
            // Types not listed expect c to be a bq2 and the argument an iw4.
            default:
                ((bq2) this.c).a((iw4) obj);
                return;
        }
    }

    @Override
    public void onIncident(AdQualityVerificationIncident adQualityVerificationIncident) {
        b8_2.a((b8_2) this.c, adQualityVerificationIncident);
    }

    @Override
    public Object then(Task task) throws Exception {
        // Type 23 runs the stored Runnable and returns an already completed Task with a null
        // result; other types return the Task produced by calling c.
        switch (this.b) {
            case 23:
                ((Runnable) this.c).run();
                return Tasks.forResult(null);
            default:
                return (Task) ((com.google.firebase.crashlytics.internal.common.i) this.c).call();
        }
    }
}
