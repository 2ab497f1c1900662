// Stand-in for the Google Play services class (not the real SDK): only the members this app calls.
package com.google.android.gms.common.internal;

import android.os.DeadObjectException;
import android.os.IInterface;

public abstract class BaseGmsClient<T extends IInterface> {
    /** No service is ever bound in this stand-in. */
    public T getService() throws DeadObjectException {
        throw new DeadObjectException("Not connected");
    }
}
