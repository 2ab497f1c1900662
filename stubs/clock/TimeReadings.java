// Stand-in for kotlin.time's TimeSource.Monotonic.ValueTimeMark (kotlin stdlib): hands on to the library.
package clock;

import kotlin.time.TimeMark;

public final class TimeReadings {
    private TimeReadings() {
    }

    public static final class DurationUnits {
        private DurationUnits() {
        }

        /** A reading as the library's monotonic time mark (its box-impl is not callable by name from Java). */
        public static TimeMark box(long reading) {
            try {
                return (TimeMark) kotlin.time.TimeSource.Monotonic.ValueTimeMark.class
                        .getMethod("box-impl", long.class).invoke(null, reading);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        /** A mark's raw value is its reading. */
        public static long create(long reading) {
            return reading;
        }
    }
}
