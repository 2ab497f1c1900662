// Stand-in for the Google Play services measurement class (not the real SDK): only the members this app calls.
package com.google.android.gms.internal.measurement;

public class zzff {
    public void zzC(listeners.EventListenerAdapter listener) {
    }
}
