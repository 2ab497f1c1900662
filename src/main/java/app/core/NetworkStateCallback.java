/*
 * Reacts to connectivity changes for an owner of type l. On both availability and loss it clears
 * owner.d, reevaluates owner.c() and sets owner.a to match, calling the static l.f() only when
 * owner.a turns from false to true.
 */
package app.core;

import android.net.ConnectivityManager;
import android.net.Network;

import io.bidmachine.ads.networks.gam.l;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final l owner;

    public NetworkStateCallback(l owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onAvailable(Network network) {
        super.onAvailable(network);
        owner.d = null;
        boolean isAvailable = owner.c();
        if (isAvailable) {
            if (!owner.a) {
                owner.a = true;
                l.f();
            }
        } else if (owner.a) {
            owner.a = false;
        }
    }

    @Override
    public final void onLost(Network network) {
        super.onLost(network);
        // Clearing a first means that if c() still reports true after a loss, l.f() runs again.
        owner.a = false;
        owner.d = null;
        boolean isAvailable = owner.c();
        if (isAvailable) {
            if (!owner.a) {
                owner.a = true;
                l.f();
            }
        } else if (owner.a) {
            owner.a = false;
        }
    }
}
