/*
 * Measures elapsed time with System.nanoTime(), counted from when the class is initialized, and
 * returns it as a kotlin TimeMark through the TimeSource interface; addNanos clamps overflow to
 * the long limits instead of wrapping.
 */
package clock;

import kotlin.time.DurationUnit;
import kotlin.time.TimeMark;

public final class SystemTimeSource implements TimeSource {
    public static final SystemTimeSource INSTANCE;
    private static final long start;
    private SystemTimeSource() {
    }

    static {
        INSTANCE = new SystemTimeSource();
        start = System.nanoTime();
    }

    @Override
    public TimeMark markNow() {
        return TimeReadings.DurationUnits.box(elapsedTime());
    }


    public final long addNanos(long timestamp, long nanos) {
        return saturatingAdd(timestamp, nanos);
    }

    /**
     * Example: Long.MAX_VALUE minus 1, plus 5, overflows, so Long.MAX_VALUE is returned; an
     * overflow with negative b returns Long.MIN_VALUE.
     */
    private static long saturatingAdd(long a, long b) {
        try {
            return Math.addExact(a, b);
        } catch (ArithmeticException e) {
            return b > 0 ? Long.MAX_VALUE : Long.MIN_VALUE;
        }
    }

    private final long elapsedNanos() {
        return System.nanoTime() - SystemTimeSource.start;
    }

    public final long elapsedSince(long timestamp) {
        return TimeMath.elapsed(SystemTimeSource.INSTANCE.elapsedNanos(), timestamp, DurationUnit.NANOSECONDS);
    }

    public long elapsedTime() {
        return TimeReadings.DurationUnits.create(SystemTimeSource.INSTANCE.elapsedNanos());
    }

    public String toString() {
        return "TimeSource(System.nanoTime())";
    }
}
