// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.media3.exoplayer.dash;

import android.net.Uri;
import android.os.Handler;
import java.io.IOException;

public class g {
    public LoadErrorPolicy m;
    public EventDispatcher q;
    public final Object t = new Object();
    public Runnable v;
    public Object C;
    public Handler D;
    public Uri F;
    public io.bidmachine.media3.exoplayer.dash.manifest.c_2 H;
    public boolean I;
    public long J;
    public long K;
    public long L;
    public int M;
    public long N;
    public int O;

    public void u() {
    }

    public void v(io.bidmachine.media3.exoplayer.upstream.q loadable, long loadDurationMs) {
    }

    public void w(IOException error) {
    }

    public void x(boolean scheduleRefresh) {
    }

    public void y(Object utcTiming, f parser) {
    }

    public static class LoadErrorPolicy {
        public int y(int dataType) {
            return 0;
        }
    }

    public static class EventDispatcher {
        public void d(io.bidmachine.media3.exoplayer.source.v_2 info, int dataType, int trackType, Object format, int reason, Object data, long startMs, long endMs) {
        }

        public void f(io.bidmachine.media3.exoplayer.source.v_2 info, int dataType, IOException error, boolean canceled) {
        }

        public void g(io.bidmachine.media3.exoplayer.source.v_2 info, int dataType, int trackType, Object format, int reason, Object data, long startMs, long endMs, int retryCount) {
        }
    }
}
