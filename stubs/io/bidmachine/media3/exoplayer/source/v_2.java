// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.media3.exoplayer.source;

public class v_2 {
    public static final Object b = new Object();

    public v_2(long loadDurationMs) {
    }

    public v_2(io.bidmachine.media3.datasource.k dataSpec) {
    }
}
