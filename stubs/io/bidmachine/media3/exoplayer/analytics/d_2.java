// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.media3.exoplayer.analytics;

public class d_2 {
    public io.bidmachine.media3.common.o0_2 h;
    public shared.PeriodQueueTracker e;
}
