/*
 * Abstract base that adds no members to the zzlx interface it declares.
 */
package app.analytics;

import com.google.android.gms.measurement.internal.zzlx;

public abstract class AnalyticsBase implements zzlx {
}
