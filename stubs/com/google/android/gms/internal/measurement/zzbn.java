// Stand-in for the Google Play services measurement class (not the real SDK): only the members this app calls.
package com.google.android.gms.internal.measurement;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Binder stub base: a transaction goes to zza first. */
public class zzbn extends Binder implements IInterface {
    public zzbn(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return zza(code, data, reply, flags) || super.onTransact(code, data, reply, flags);
    }

    public boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return false;
    }
}
