// Stand-in for kotlin.ranges' Long.coerceIn (kotlin stdlib): hands on to the library.
package ranges;

import kotlin.ranges.RangesKt;

public final class KeyHandleData {
    private KeyHandleData() {
    }

    public static long coerceIn(long value, long minimum, long maximum) {
        return RangesKt.coerceIn(value, minimum, maximum);
    }
}
