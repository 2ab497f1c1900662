// Stand-in for the Google Play services measurement class (not the real SDK): only the members this app calls.
package com.google.android.gms.measurement.internal;

public class AppMeasurementDynamiteService {
    /** The measurement services this binder serves; the app's measurement code sets and reads it. */
    public measurement.AppServices b;
}
