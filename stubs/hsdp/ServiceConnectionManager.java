// Stand-in for a Google Play HSDP SDK internal (not the real SDK): only the members this app calls.
package hsdp;

import android.os.IBinder;
import android.os.IInterface;

/** Keeps the bound HSDP service; never bound here. */
public final class ServiceConnectionManager {
    public IInterface service;
    public IBinder.DeathRecipient deathRecipient;
    public boolean bound;

    public void notifyDisconnected() {
    }
}
