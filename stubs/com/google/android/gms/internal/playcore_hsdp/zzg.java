// Stand-in for a Play Core internal class (not the real SDK): only the members the app calls.
package com.google.android.gms.internal.playcore_hsdp;

/** A supplier of one value. */
interface zzg {
    Object zza();
}
