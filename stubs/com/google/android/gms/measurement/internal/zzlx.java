// Stand-in for the Google Play services measurement class (not the real SDK): only the members this app calls.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import java.util.List;
import java.util.Map;

/** The measurement API interface: the calls a forwarder passes on. */
public interface zzlx {
    void a(Bundle bundle, String first, String second);

    List b(String first, String second);

    void c(Bundle bundle, String first, String second);

    Map d(String first, String second, boolean flag);

    void e(Bundle bundle);

    int zza(String value);

    long zzb();

    String zzh();

    String zzi();

    String zzj();

    String zzk();

    void zzp(String value);

    void zzr(String value);
}
