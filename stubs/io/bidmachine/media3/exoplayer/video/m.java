// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.media3.exoplayer.video;

public class m {
    public m(measurement.PersistedState state, long intervalMillis) {
    }
}
