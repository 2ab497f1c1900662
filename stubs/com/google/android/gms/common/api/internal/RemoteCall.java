// Stand-in for the Google Play services class (not the real SDK): only the members this app calls.
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

public interface RemoteCall<A, ResultT> {
    void accept(A client, ResultT result) throws RemoteException;
}
