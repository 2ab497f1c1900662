// Stand-in for the Google Play services measurement class (not the real SDK): only the members this app calls.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

/** The install referrer service interface. */
public interface zzbr {
    Bundle zze(Bundle request) throws RemoteException;
}
