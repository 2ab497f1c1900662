// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.media3.exoplayer.upstream;

public class h {
    private final long retryDelayMs;

    public h(long retryDelayMs, int type, boolean resetErrorCount) {
        this.retryDelayMs = retryDelayMs;
    }

    public boolean a() {
        return retryDelayMs != -9223372036854775807L;
    }
}
