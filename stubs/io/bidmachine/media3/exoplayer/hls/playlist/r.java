// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.media3.exoplayer.hls.playlist;

public interface r {
    default io.bidmachine.media3.exoplayer.upstream.p l() {
        return null;
    }

    default io.bidmachine.media3.exoplayer.upstream.p z(n_2 multivariantPlaylist, k previousPlaylist) {
        return null;
    }
}
