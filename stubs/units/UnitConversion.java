// Stand-in for kotlin.time's convertDurationUnit (kotlin stdlib): hands on to the library.
package units;

import kotlin.time.DurationUnit;
import kotlin.time.DurationUnitKt;

public final class UnitConversion {
    private UnitConversion() {
    }

    public static double convert(double value, DurationUnit sourceUnit, DurationUnit targetUnit) {
        return DurationUnitKt.convertDurationUnit(value, sourceUnit, targetUnit);
    }
}
