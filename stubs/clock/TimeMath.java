// Stand-in for kotlin.time's saturating reading arithmetic (longSaturatedMath.kt, kotlin stdlib): hands on to the library.
package clock;

import kotlin.time.DurationUnit;
import kotlin.time.LongSaturatedMathKt;

public final class TimeMath {
    private TimeMath() {
    }

    /** Duration (raw long) between two readings of the same origin. */
    public static long difference(long one, long another, DurationUnit unit) {
        return LongSaturatedMathKt.saturatingOriginsDiff(one, another, unit);
    }

    /** Duration (raw long) from an earlier reading to the current one. */
    public static long elapsed(long now, long earlier, DurationUnit unit) {
        return LongSaturatedMathKt.saturatingDiff(now, earlier, unit);
    }
}
