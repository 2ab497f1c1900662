/*
 * Wraps a supplier so its value is computed once, on the first request, and then served from a
 * cache while the delegate is dropped.
 */
package com.google.android.gms.internal.playcore_hsdp;

import android.support.v4.media.session.g;

final class zzi implements zzg {
    public zzi(zzg delegate) {
        this.zzb = delegate;
    }

    private volatile zzg zzb;
    private final zzk zza = new zzk();
    private Object zzc;

    @Override
    public final String toString() {
        Object delegate = this.zzb;
        if (delegate == null) {
            delegate = g.C("<supplier that returned ", String.valueOf(this.zzc), ">");
        }
        return g.C("Suppliers.memoize(", delegate.toString(), ")");
    }

    @Override
    public final Object zza() {
        if (this.zzb != null) {
            synchronized (zza) {
                if (this.zzb != null) {
                    zzc = this.zzb.zza();
                    // Nulling the volatile delegate after writing zzc publishes the cached value,
                    // so a thread that sees null skips the lock and still reads it.
                    this.zzb = null;
                    return zzc;
                }
            }
        }
        return zzc;
    }
}
