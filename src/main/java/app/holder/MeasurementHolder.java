/*
 * Holds one zzff value in a final field that only the constructor sets.
 */
package app.holder;

import com.google.android.gms.internal.measurement.zzff;

public final class MeasurementHolder {
    public final zzff payload;

    public MeasurementHolder(zzff payload) {
        this.payload = payload;
    }
}
