// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.media3.exoplayer.dash;

public interface h {
    default long e(long segmentNum, long periodDurationUs) {
        return 0L;
    }

    default long getTimeUs(long segmentNum) {
        return 0L;
    }

    default long h(long segmentNum, long periodDurationUs) {
        return 0L;
    }

    default long j(long timeUs, long periodDurationUs) {
        return 0L;
    }

    default io.bidmachine.media3.exoplayer.dash.manifest.j_2 k(long segmentNum) {
        return null;
    }

    default long p(long timeUs, long periodDurationUs) {
        return 0L;
    }

    default long q(long periodDurationUs) {
        return 0L;
    }

    default boolean u() {
        return false;
    }

    default long w() {
        return 0L;
    }

    default long x(long nowUnixTimeUs, long periodDurationUs) {
        return 0L;
    }
}
