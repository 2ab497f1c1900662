// Stand-in for the Google Play services measurement class (not the real SDK): only the members this app calls.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

/** Initialization parameters of the measurement module. */
public class zzdh {
    public long zza;
    public String zze;
    public Bundle zzg;
}
