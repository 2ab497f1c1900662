// Stand-in for the Google Play services FIDO class (not the real SDK): only the members this app calls.
package com.google.android.gms.internal.fido;

import android.os.IInterface;
import android.os.RemoteException;

/** The FIDO service interface: one call with a result callback and a request. */
public interface zzs extends IInterface {
    void zzc(Object callback, Object request) throws RemoteException;
}
