// Stand-in for a BidMachine SDK internal (not the real SDK): only the members this app calls.
package shared;

import collect.FrozenList;

import io.bidmachine.media3.common.o0_2;
import io.bidmachine.media3.common.r0_2;
import io.bidmachine.media3.exoplayer.source.e0_2;

/** Tracks the player's queue of media periods for analytics. */
public final class PeriodQueueTracker {
    public Object queue = FrozenList.copyOf(java.util.Collections.emptyList());
    public Object playingPeriod;
    public Object readingPeriod;
    public Object currentPeriod;
    public Object period;

    /** No period is current here. */
    public static e0_2 findCurrentPeriod(o0_2 player, FrozenList queue, e0_2 playingPeriod, r0_2 period) {
        return null;
    }

    public void updateTimelines(Object timeline) {
    }
}
