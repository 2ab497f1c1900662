// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.media3.exoplayer.upstream;

import android.net.Uri;

public class q implements k {
    public long b;
    public io.bidmachine.media3.datasource.k c;
    public int d;
    public Source e;
    public Object g;

    public static class Source {
        public Uri d;
    }
}
