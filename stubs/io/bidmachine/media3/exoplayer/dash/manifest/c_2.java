// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.media3.exoplayer.dash.manifest;

import android.net.Uri;
import java.util.ArrayList;
import java.util.List;

public class c_2 {
    public final List m = new ArrayList();
    public boolean d;
    public long h;
    public Uri k;
    public holder.TaskResultHolder i;

    public Period a(int index) {
        return null;
    }

    public static class Period {
        public long b;
    }
}
