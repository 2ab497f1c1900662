package app.ipc;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/** The receiver service's binder interface: one call that hands over a bundle and returns a code. */
public interface ReceiverService extends IInterface {
    int sendBundle(Bundle bundle) throws RemoteException;
}
