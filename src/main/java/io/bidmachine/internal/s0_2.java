package io.bidmachine.internal;

import remoteconfig.RemoteConfigHolder;

/**
 * Activates the online parameters just stored; RemoteConfig.updateConfig runs it with c set to
 * the application.
 */
public final class s0_2 implements Runnable {
    public Object c;

    @Override
    public void run() {
        RemoteConfigHolder.instance.activate(true);
    }
}
