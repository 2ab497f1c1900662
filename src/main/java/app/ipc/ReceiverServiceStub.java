/*
 * Turns a Binder into a ReceiverService. Null stays null, a same-process object that implements
 * the interface is returned directly, and any other binder is wrapped in a new
 * ReceiverServiceProxy that forwards calls.
 */
package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class ReceiverServiceStub extends Binder implements ReceiverService {
    public static ReceiverService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        } else {
            IInterface local = binder.queryLocalInterface("com.facebook.ppml.receiver.IReceiverService");
            if (local != null && local instanceof ReceiverService) {
                return (ReceiverService)local;
            } else {
                ReceiverServiceProxy receiverServiceProxy = new ReceiverServiceProxy();
                receiverServiceProxy.remote = binder;
                return receiverServiceProxy;
            }
        }
    }
}
