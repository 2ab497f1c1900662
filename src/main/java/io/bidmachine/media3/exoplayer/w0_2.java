/*
 * Holds one child media source wrapped in z_2, plus the period id list c and offset d that u0.b
 * uses to match and shift events; a() returns the uid object b, b() the wrapper's timeline o.
 */
package io.bidmachine.media3.exoplayer;

import io.bidmachine.media3.exoplayer.source.a_2;
import io.bidmachine.media3.exoplayer.source.z_2;

import java.util.ArrayList;

public final class w0_2 implements q0_2 {
    public final z_2 a;
    public final ArrayList c;
    public boolean e;
    public int d;
    public final Object b;

    public w0_2(a_2 source, boolean flag) {
        this.a = new z_2(source, flag);
        this.c = new ArrayList();
        this.b = new Object();
    }

    @Override
    public final Object a() {
        return this.b;
    }

    @Override
    public final io.bidmachine.media3.common.t0_2 b() {
        return this.a.o;
    }
}
