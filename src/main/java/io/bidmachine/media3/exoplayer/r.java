package io.bidmachine.media3.exoplayer;

import io.bidmachine.media3.common.m0_2;

public final class r implements io.bidmachine.media3.common.util.i {
    // Selects which listener callback invoke() delivers.
    public final int b;
    public final y0_2 c;

    public r(y0_2 state, int type) {
        this.b = type;
        this.c = state;
    }

    @Override
    public final void invoke(Object obj) {
        int i = this.b;
        m0_2 listener = (m0_2) obj;
        switch (i) {
            case 0:
                listener.i(this.c.f);
                return;
            case 1:
                listener.o(this.c.i.d);
                return;
            case 2:
                y0_2 state = this.c;
                boolean loading = state.g;
                listener.getClass();
                listener.onIsLoadingChanged(state.g);
                return;
            case 3:
                state = this.c;
                listener.onPlayerStateChanged(state.l, state.e);
                return;
            case 4:
                listener.onPlaybackStateChanged(this.c.e);
                return;
            case 5:
                state = this.c;
                listener.onPlayWhenReadyChanged(state.l, state.m);
                return;
            case 6:
                listener.onPlaybackSuppressionReasonChanged(this.c.n);
                return;
            case 7:
                listener.onIsPlayingChanged(this.c.l());
                return;
            case 8:
                listener.d(this.c.o);
                return;
            default:
                listener.p(this.c.f);
                return;
        }
    }
}
