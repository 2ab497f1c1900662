/*
 * Client side of a Binder interface. sendBundle writes the receiver-service interface token, a 1
 * marking that a Bundle follows, and the Bundle itself, then makes transaction 1 on remote and
 * returns the int reply. An exception written by the remote side is rethrown, and both parcels are
 * recycled either way. remote must be set before use, as ReceiverServiceStub.asInterface does.
 */
package app.ipc;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ReceiverServiceProxy implements ReceiverService {
    public IBinder remote;

    public ReceiverServiceProxy() {
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    public final int sendBundle(Bundle bundle) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        int result;
        try {
            data.writeInterfaceToken("com.facebook.ppml.receiver.IReceiverService");
            data.writeInt(1);
            bundle.writeToParcel(data, 0);
            this.remote.transact(1, data, reply, 0);
            reply.readException();
            result = reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }

        return result;
    }
}
